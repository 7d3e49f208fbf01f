/*
 * Screen for one tone: it copies the tone's raw resource to a file through settingsViewModel, then
 * reacts to the copy's status. A tap calls startCopy, which records the target file in
 * copyingFile, shows a loading dialog and starts the copy. The observer in observeData then
 * handles the status only if such a file is pending, and shows a success or error dialog.
 */
package com.brarerio.ringtones.ui.fragments.settings

import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.core.os.BundleCompat
import args.SuccessDialogArgs
import com.brarerio.ringtones.helpers.datamodel.RingtoneModel
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.ui.fragments.dialogs.ErrorDialogFragment
import com.brarerio.ringtones.ui.fragments.dialogs.LoadingDialogFragment
import com.brarerio.ringtones.ui.fragments.dialogs.PermissionDialogFragment
import com.brarerio.ringtones.ui.fragments.dialogs.SuccessDialogFragment
import com.brarerio.ringtones.wingtech.R
import databinding.SettingsBinding
import java.io.File

/**
 * Sets the tone passed as "item_ringtone" as the default ringtone, or downloads it.
 */
class SettingsFragment : BaseFragment<SettingsBinding>(R.layout.fragment_settings) {

    private val ringtone: RingtoneModel by lazy {
        // Fails fast when the arguments lack the parcelable: requireArguments throws
        // IllegalStateException and !! throws a NullPointerException.
        BundleCompat.getParcelable(requireArguments(), "item_ringtone", RingtoneModel::class.java)!!
    }

    /**
     * The view model outlives this screen and replays its last status, so only a status that
     * follows a copy started here is handled.
     */
    private var copyingFile: File? = null

    override fun initViews() {
        binding.tvTitle.text = ringtone.toneTitle
        binding.btnSetRingtone.setSafeOnClickListener {
            // Setting the default ringtone needs write-settings permission; without it only the
            // permission dialog shows and nothing is copied.
            if (Settings.System.canWrite(requireContext())) {
                startCopy(true)
            } else {
                PermissionDialogFragment().show(childFragmentManager, "permission")
            }
        }
        binding.btnDownload.setSafeOnClickListener { startCopy(false) }
    }

    override fun observeData() {
        diComponent.settingsViewModel.sources.observe(viewLifecycleOwner) { status ->
            val file = copyingFile ?: return@observe
            // Cleared before handling, so each copy's status is handled once.
            copyingFile = null
            when (status) {
                1 -> {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        requireContext(), RingtoneManager.TYPE_RINGTONE, Uri.fromFile(file)
                    )
                    showSuccess(getString(R.string.ringtone_set_success))
                }
                2 -> showSuccess(getString(R.string.ringtone_download_success))
                else -> ErrorDialogFragment().show(childFragmentManager, "error")
            }
        }
    }

    private fun startCopy(isDefault: Boolean) {
        // Falls back to internal files when external storage gives no folder.
        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
            ?: requireContext().filesDir
        // The file is named after the raw resource's entry name, so a tone stored as R.raw.bell
        // becomes bell.wav.
        val file = File(folder, resources.getResourceEntryName(ringtone.toneUrl) + ".wav")
        // Set before the copy starts, so a status posted during downloadRingtone still finds the
        // file.
        copyingFile = file
        LoadingDialogFragment().show(childFragmentManager, "loading")
        diComponent.settingsViewModel.downloadRingtone(isDefault, ringtone.toneUrl, file)
    }

    private fun showSuccess(message: String) {
        SuccessDialogFragment().apply {
            arguments = SuccessDialogArgs(message).toBundle()
        }.show(childFragmentManager, "success")
    }
}
