/*
 * Shows an exit dialog with three choices: leave the app, open this app's store page, or cancel.
 * onViewCreated first sizes the content container to 90% of the screen width and 30% of its
 * height. Each size falls back to a fixed pixel value when no activity is attached or reading the
 * display throws. The method then wires the buttons, and every button ends by dismissing the
 * dialog. binding is set in onCreateView and must exist before onViewCreated runs.
 */
package com.brarerio.ringtones.ui.fragments.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import bindings.ExitDialogBinding
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import logging.logError

class ExitDialogFragment: DialogFragment() {

    lateinit var binding: ExitDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_exit,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutContainer.run {
            requestLayout()
            val widthParams = layoutParams
            val activityForWidth: Activity? = activity
            val widthMetrics = DisplayMetrics()
            // Falls back to 300 px when the screen width cannot be read
            val widthPixels = if (activityForWidth != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 30) {
                        activityForWidth.display?.getRealMetrics(widthMetrics)
                        widthMetrics.widthPixels
                    } else {
                        activityForWidth.windowManager.defaultDisplay.getMetrics(widthMetrics)
                        widthMetrics.widthPixels
                    }
                } catch (e: Exception) {
                    logError("screenTag", e)
                    300
                }
            } else {
                300
            }
            widthParams.width = (widthPixels * 0.9).toInt()

            // layoutParams is read again and is the same object as widthParams, so width and
            // height are both set on one params instance.
            val heightParams = layoutParams
            val activityForHeight: Activity? = activity
            val heightMetrics = DisplayMetrics()
            // Falls back to 500 px when the screen height cannot be read
            val heightPixels = if (activityForHeight != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 30) {
                        activityForHeight.display?.getRealMetrics(heightMetrics)
                        heightMetrics.heightPixels
                    } else {
                        activityForHeight.windowManager.defaultDisplay.getMetrics(heightMetrics)
                        heightMetrics.heightPixels
                    }
                } catch (e: Exception) {
                    logError("screenTag", e)
                    500
                }
            } else {
                500
            }
            // Height is 30 percent, truncated, so 2400 px gives 720 px and the 500 px fallback
            // gives 150 px.
            heightParams.height = (heightPixels * 0.3).toInt()
        }

        binding.btnExit.setSafeOnClickListener {
            // finishAndRemoveTask closes the activity and removes its task from recents. dismiss
            // still runs, and with no activity attached only the dialog closes.
            activity?.finishAndRemoveTask()
            dismiss()
        }

        binding.btnRate.setSafeOnClickListener {
            activity?.let { fragmentActivity ->
                try {
                    // Builds a view intent for this app's store details page from the running
                    // package name.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fragmentActivity.packageName))
                    fragmentActivity.startActivity(intent)
                } catch (e: Exception) {
                    // startActivity throws when no app can handle the intent; the error is logged
                    // and the dialog still closes below.
                    logError("generalTag", e)
                }
            }
            dismiss()
        }

        binding.btnCancel.setSafeOnClickListener { dismiss() }
    }
}
