package com.brarerio.ringtones.ui.fragments.splash

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.wingtech.R
import databinding.FragmentSplashBinding

class FragmentSplash : BaseFragment<FragmentSplashBinding>(R.layout.fragment_splash) {

    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on every resume and removed on stop, so a pending move is dropped while stopped.
     */
    @JvmField val moveNextTask: Runnable = SplashMoveNextTask(this, 0)

    @JvmField var isInitialized = false
    @JvmField var pendingSteps = 0

    override fun observeData() {
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun initViews() {

        diComponent.remoteConfig.checkRemoteConfig { success ->
            Log.d("REMOTE_CONFIG", "fetchSuccessfully")
            isAdded
        }

        diComponent.homeViewModel.getAllRingtones {
            isInitialized = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the move until after onResume returns on the main looper. A poll still
        // queued from an earlier resume is dropped first, so only one poll chain runs.
        handler.removeCallbacks(moveNextTask)
        handler.post(moveNextTask)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(moveNextTask)
    }



}
