/*
 * Starts three jobs at once: a remote config fetch, loading all ringtones and, unless it is turned
 * off, the language screen's native ad. Completion is recorded in isInitialized and isAdsReady.
 * moveNextTask is posted on a main-thread Handler, and moveNext navigates to the language screen
 * only while the fragment is added.
 */
package com.brarerio.ringtones.ui.fragments.splash

import ads.AdmobInterstitialCache
import ads.nativeLanguage
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import callbacks.AdEventListener
import com.brarerio.ringtones.adsconfig.admob.loadNativeAds
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.wingtech.R
import databinding.FragmentSplashStartBinding
import kotlinx.coroutines.launch

/**
 * First-run splash: loads remote config, the tones and the language screen's native ad, then
 * moves on to the language screen.
 */
class FragmentSplashStart : BaseFragment<FragmentSplashStartBinding>(R.layout.fragment_splash_start) {

    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on every resume and removed on stop, so a pending move is dropped while stopped.
     */
    @JvmField val moveNextTask: Runnable = SplashStartMoveNextTask(this, 1)

    @JvmField var isInitialized = false
    @JvmField var isAdsReady = false
    @JvmField var pendingSteps = 0

    override fun observeData() {
    }

    override fun initViews() {
        diComponent.remoteConfig.checkRemoteConfig { success ->
            Log.d("REMOTE_CONFIG", "fetched: $success")
        }

        diComponent.homeViewModel.getAllRingtones {
            isInitialized = true
        }

        val activity = activity
        // With the language screen's native ad turned off there is nothing to wait for.
        if (nativeLanguage == 0 || activity == null) {
            isAdsReady = true
            return
        }
        val callback = object : AdEventListener {
            override fun onAdLoaded() {
                isAdsReady = true
            }
            // A failure also marks the ad ready, so a failed load does not hold up the splash.
            override fun onAdFailed(adError: String) {
                isAdsReady = true
            }
            override fun onAdOpened() {}
            override fun onAdClosed() {}
            override fun onAdDismissed() {}
            override fun onAdClicked() {}
            override fun onAdImpression() {}
        }
        AdmobInterstitialCache.isLoading = true
        // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch {
            loadNativeAds(activity, getString(R.string.admob_native_language_id), diComponent.admobAds, callback)
        }
    }

    fun moveNext() {
        if (isAdded) {
            navigateTo(R.id.fragmentSplashStart, ActionOnlyNavDirections(R.id.fragmentSplashLanguage))
        }
    }

    override fun onResume() {
        super.onResume()
        // The task is removed before posting because onPause does not remove it, so a pause and
        // resume would otherwise queue it twice.
        handler.removeCallbacks(moveNextTask)
        handler.post(moveNextTask)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(moveNextTask)
    }
}
