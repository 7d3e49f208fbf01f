/*
 * Installs click handlers through SafeClickListener, and adds a View extension that forwards to
 * the object method so both paths wrap handlers the same way.
 */
package com.brarerio.ringtones.helpers.listeners

import android.view.View
import safeclick.SafeClickListener

object OnClickListeners {

    var lastClickTime: Long = 0

    fun setSafeOnClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(SafeClickListener {
            onClick(it)
        })
    }
}

fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    OnClickListeners.setSafeOnClickListener(this, onClick)
}
