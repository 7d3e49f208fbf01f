/*
 * Shows a dialog whose content container is sized to 90% of the screen width and which closes when
 * its single button is tapped. onCreateView inflates the data-binding layout into binding, and
 * onViewCreated reads it. The fragment lifecycle calls these in that order, which is what keeps
 * the lateinit field assigned before use.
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
import bindings.ErrorDialogBinding
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import logging.logError

class ErrorDialogFragment: DialogFragment()  {

    /**
     * Assigned in onCreateView; any read before the view is created throws because the field is
     * lateinit.
     */
    lateinit var binding: ErrorDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_error,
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
                    // API 30 and later read the activity's display directly; older releases go
                    // through the window manager's default display.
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
            // Uses 90 percent of the width, truncated, so 1080 px gives 972 px and the 300 px
            // fallback gives 270 px.
            params.width = (widthPixels * 0.9).toInt()
        }

        binding.btnGotIt.setSafeOnClickListener { dismiss() }
    }
}
