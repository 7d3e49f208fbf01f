/*
 * Shows a loading layout that stays open until the shared loading state turns true, then closes
 * itself.
 */
package com.brarerio.ringtones.ui.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brarerio.ringtones.wingtech.R
import loading.LoadingStateHolder

class LoadingDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_loading,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and isAdded
        // skips values that arrive after the fragment leaves its host.
        LoadingStateHolder.loadingState.observe(viewLifecycleOwner) {
            if (isAdded) {
                val isDone = it

                if (isDone) {
                    dismiss()
                    // Resetting to false after closing keeps a stale true from dismissing the next
                    // loading dialog as soon as it observes.
                    LoadingStateHolder.loadingState.value = false
                }
            }
        }
    }
}
