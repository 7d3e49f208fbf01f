/*
 * Connects AppLovin's callbacks to the app's AdEventListener and to shared ad state. The banner
 * listener shows the view kept in LovinBannerHolder, or hides the container on failure. The
 * interstitial listener keeps the flags and the cached ad in InterstitialAdHolder in step with the
 * ad's life: isLoading ends on any load result, isShowingAd covers the time on screen, and maxAd
 * is cleared whenever the ad can no longer be shown. Each event is then passed on to callback.
 */
package lovin

import ads.InterstitialAdHolder
import ads.hideBanner
import ads.showBanner
import android.util.Log
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class LovinBannerHolder {
    /**
     * This is read when a load finishes. If it is still null, onAdLoaded still reports success but
     * puts nothing into the container.
     */
    var adView: MaxAdView? = null
    val tag = "LovinBanner"
}

class InterstitialManager {
    val tag = "LovinInterstitial"
}

/**
 * Holds the AppLovin ad state for the screens that request ads.
 */
class LovinAdsManager

/**
 * Puts the loaded AppLovin banner into the container; a failure hides the container.
 */
class LovinBannerListener(
    private val holder: LovinBannerHolder,
    private val container: FrameLayout,
    private val callback: AdEventListener
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        holder.adView?.let { container.showBanner(it) }
        callback.onAdLoaded()
    }

    /**
     * A load failure hides the container. A display failure below only reports the error and
     * leaves the container as it is.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e(holder.tag, "lovin banner onAdLoadFailed: ${error.message}")
        container.hideBanner()
        callback.onAdFailed(error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) = callback.onAdOpened()
    override fun onAdHidden(ad: MaxAd) = callback.onAdClosed()
    override fun onAdClicked(ad: MaxAd) = callback.onAdClicked()
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = callback.onAdFailed(error.message)
    /**
     * Expand and collapse are not passed on to callback.
     */
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
}

/**
 * Ends the loading state of InterstitialAdHolder.maxAd and drops the ad once it has been shown or
 * has failed, so the next request loads a new one.
 */
class LovinInterstitialListener(
    private val callback: AdEventListener,
    private val manager: InterstitialManager
) : MaxAdListener {
    /**
     * On success maxAd is left as it is and only isLoading is cleared, so the loaded ad can be
     * shown later.
     */
    override fun onAdLoaded(ad: MaxAd) {
        Log.d(manager.tag, "lovin Interstitial onAdLoaded")
        InterstitialAdHolder.isLoading = false
        callback.onAdLoaded()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e(manager.tag, "lovin Interstitial onAdLoadFailed: ${error.message}")
        InterstitialAdHolder.isLoading = false
        InterstitialAdHolder.maxAd = null
        callback.onAdFailed(error.message)
    }

    /**
     * isShowingAd stays true from display until the ad is hidden or fails to display.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        InterstitialAdHolder.isShowingAd = true
        callback.onAdOpened()
    }

    /**
     * This is reported as onAdDismissed, whereas the banner's onAdHidden reports onAdClosed.
     */
    override fun onAdHidden(ad: MaxAd) {
        InterstitialAdHolder.isShowingAd = false
        InterstitialAdHolder.maxAd = null
        callback.onAdDismissed()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        InterstitialAdHolder.isShowingAd = false
        InterstitialAdHolder.maxAd = null
        callback.onAdFailed(error.message)
    }

    override fun onAdClicked(ad: MaxAd) = callback.onAdClicked()
}
