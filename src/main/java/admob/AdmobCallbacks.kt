/*
 * AdMob callbacks that turn SDK events into AdEventListener calls and keep the shared ad state in
 * step. AdmobInterstitialCallback stores a loaded interstitial in AdmobInterstitialCache.
 * AdmobFullScreenCallback then marks it as showing in InterstitialAdHolder and clears it from the
 * cache once it is dismissed or fails to show. Every exit path clears the flag it owns,
 * AdmobInterstitialCache.isLoading or InterstitialAdHolder.isShowingAd, so neither stays set after
 * a failure.
 */
package admob

import ads.AdConfig
import ads.AdmobInterstitialCache
import ads.BannerAdHolder
import ads.InterstitialAdHolder
import ads.hideBanner
import ads.showBanner
import android.util.Log
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Puts the loaded banner into the container; a failure hides the container.
 */
class AdmobBannerCallback(
    private val holder: BannerAdHolder,
    private val container: FrameLayout,
    private val callback: AdEventListener
) : AdListener() {
    override fun onAdLoaded() {
        // With no adView in the holder nothing is shown, yet the listener still hears onAdLoaded.
        holder.adView?.let { container.showBanner(it) }
        callback.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e(holder.tag, "admob banner onAdFailedToLoad: ${loadAdError.message}")
        // The container is emptied and set to GONE, so it takes no layout space after a failed
        // load.
        container.hideBanner()
        callback.onAdFailed(loadAdError.message)
    }

    override fun onAdOpened() = callback.onAdOpened()
    override fun onAdClosed() = callback.onAdClosed()
    override fun onAdClicked() = callback.onAdClicked()
    override fun onAdImpression() = callback.onAdImpression()
}

/**
 * Keeps a loaded interstitial in AdmobInterstitialCache and ends the loading state either way.
 */
class AdmobInterstitialCallback(
    private val adConfig: AdConfig,
    private val callback: AdEventListener
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d(adConfig.tag, "admob Interstitial onAdLoaded")
        AdmobInterstitialCache.ad = interstitialAd
        // This is cleared on success and on failure alike, so a later request can load again.
        AdmobInterstitialCache.isLoading = false
        callback.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e(adConfig.tag, "admob Interstitial onAdFailedToLoad: ${loadAdError.message}")
        AdmobInterstitialCache.ad = null
        AdmobInterstitialCache.isLoading = false
        callback.onAdFailed(loadAdError.message)
    }
}

/**
 * Tracks a showing interstitial; once it is dismissed or fails to show it is dropped, so the next
 * request loads a new one.
 */
class AdmobFullScreenCallback(
    private val adConfig: AdConfig,
    private val callback: AdEventListener
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        InterstitialAdHolder.isShowingAd = true
        callback.onAdOpened()
    }

    override fun onAdDismissedFullScreenContent() {
        InterstitialAdHolder.isShowingAd = false
        AdmobInterstitialCache.ad = null
        // A dismissal is reported as onAdDismissed, not onAdClosed.
        callback.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e(adConfig.tag, "admob Interstitial onAdFailedToShow: ${adError.message}")
        InterstitialAdHolder.isShowingAd = false
        AdmobInterstitialCache.ad = null
        // A failure to show goes through onAdFailed, the same method a failed load uses.
        callback.onAdFailed(adError.message)
    }

    override fun onAdImpression() = callback.onAdImpression()
    override fun onAdClicked() = callback.onAdClicked()
}
