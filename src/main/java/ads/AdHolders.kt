/*
 * Plain holders for ad state: log tags and a banner view, plus two process-wide singleton objects
 * whose fields every screen shares.
 */
package ads

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

class AdConfig {
    val tag = "AdmobInterstitial"
}

class BannerAdHolder {
    /**
     * This stays null until a banner view is assigned, and AdmobBannerCallback shows nothing while
     * it is null.
     */
    var adView: AdView? = null
    val tag = "AdmobBanner"
}

/**
 * Holds the ad loader's state for the screens that request ads.
 */
class AdLoader

/**
 * The AdMob interstitial and the preloaded native ad, shared by every screen.
 */
object AdmobInterstitialCache {
    var ad: InterstitialAd? = null
    var isLoading = false
    var nativeAd: NativeAd? = null
}

/**
 * The AppLovin interstitial and the interstitial state shared by every screen.
 */
object InterstitialAdHolder {
    var maxAd: MaxInterstitialAd? = null
    var isLoading = false
    var isShowingAd = false
    var shouldShowAd = false
}
