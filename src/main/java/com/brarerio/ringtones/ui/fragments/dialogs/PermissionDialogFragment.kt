/*
 * Asks the user to let this app change system settings and, on proceed, opens the system screen
 * where that grant is made. onViewCreated sizes the content container to 90% of the screen width,
 * with a 300 px fallback. It then wires the two buttons, and each one closes the dialog.
 */
package com.brarerio.ringtones.ui.fragments.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import bindings.PermissionDialogBinding
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import logging.logError

class PermissionDialogFragment: DialogFragment()  {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView; onViewCreated relies on it already being assigned.
     */
    lateinit var binding: PermissionDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_permission,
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
                    // API 30 and later read the activity's display; earlier releases use the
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
            // Width is 90 percent, truncated, so 720 px gives 648 px; without a readable screen,
            // the 300 px fallback gives 270 px.
            params.width = (widthPixels * 0.9).toInt()
        }

        binding.btnProceed.setSafeOnClickListener {
            activity?.let { fragmentActivity ->
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package URI points the settings screen at this app rather than at the list
                // of all apps.
                intent.data = Uri.parse("package:" + fragmentActivity.applicationContext.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragmentActivity.startActivity(intent)
            }
            // Closes the dialog whether or not an activity was attached to launch the settings
            // screen.
            dismiss()
        }

        binding.btnCancel.setSafeOnClickListener { dismiss() }
    }
}
