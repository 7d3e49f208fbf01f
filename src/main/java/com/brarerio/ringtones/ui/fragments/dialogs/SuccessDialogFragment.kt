/*
 * Shows a success dialog whose message comes from a navigation argument. The dialog is sized to
 * 90% of the screen width and closed by its done button. The text is read from navArgs in
 * onViewCreated, after onCreateView has inflated the binding. The argument must therefore be
 * present in the fragment's arguments when the dialog is navigated to.
 */
package com.brarerio.ringtones.ui.fragments.dialogs

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import args.SuccessDialogArgs
import bindings.SuccessDialogBinding
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import logging.logError

class SuccessDialogFragment: DialogFragment() {

    lateinit var binding: SuccessDialogBinding
    /**
     * The navArgs delegate builds SuccessDialogArgs from the fragment's arguments bundle on first
     * access.
     */
    private val navArgs: SuccessDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_success,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutContainer.run {
            requestLayout()
            val params = layoutParams
            val screenActivity: Activity? = activity
            val metrics = DisplayMetrics()
            // Falls back to 300 px when the screen width cannot be read
            val widthPixels = if (screenActivity != null) {
                try {
                    // From API 30 the display comes from the activity; before that, from the
                    // window manager's default display.
                    if (Build.VERSION.SDK_INT >= 30) {
                        screenActivity.display?.getRealMetrics(metrics)
                        metrics.widthPixels
                    } else {
                        screenActivity.windowManager.defaultDisplay.getMetrics(metrics)
                        metrics.widthPixels
                    }
                } catch (e: Exception) {
                    logError("screenTag", e)
                    300
                }
            } else {
                300
            }
            // 90 percent of the width, truncated, so 1440 px gives 1296 px and the 300 px fallback
            // gives 270 px.
            params.width = (widthPixels * 0.9).toInt()
        }

        binding.text.text = navArgs.successArg
        binding.btnDone.setSafeOnClickListener { dismiss() }
    }
}
