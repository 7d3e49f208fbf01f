/*
 * Builds a lambda that, in the fragment's lifecycle scope, opens MainActivity from the hosting
 * SplashActivity. The lambda does nothing if the fragment is no longer added.
 */
package com.brarerio.ringtones.ui.fragments.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.activity.SplashActivity

fun MoveNextAction(splash: FragmentSplash): () -> Unit {

    return {
        splash.lifecycleScope.launch {
            if (!splash.isAdded) return@launch
            (splash.activity as SplashActivity).apply {
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    )
                )
                // Finishing the splash activity keeps Back from returning to it.
                finish()
            }
        }
    }
}
