/*
 * Builds and starts one AdMob native ad request, and sends its load, failure and impression events
 * both to a caller-supplied listener and to shared state in AdmobInterstitialCache. The loaded ad
 * goes to NativeAdHolder, which is registered as the native-ad callback. The listener here only
 * resets the cache's loading flag and clears the cache's stored native ad after a failure or an
 * impression.
 */
package com.brarerio.ringtones.adsconfig.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import ads.NativeAdHolder
import callbacks.AdEventListener
import ads.AdmobInterstitialCache

suspend fun loadNativeAds(
    mainActivity: Activity, adUnitId: String, adsConfig: AdmobAds, callback: AdEventListener
) {

    val adLoader = AdLoader.Builder(mainActivity, adUnitId)
        .forNativeAd(NativeAdHolder(mainActivity))
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(adsConfig.tag, "admob native onAdFailedToLoad: ${loadAdError.message}")
                callback.onAdFailed(loadAdError.message)
                // A failed request leaves nothing to show, so the stored ad is dropped and the
                // cache stops reporting a pending load.
                AdmobInterstitialCache.nativeAd = null
                AdmobInterstitialCache.isLoading = false
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.d(adsConfig.tag, "admob native onAdImpression")
                callback.onAdImpression()
                // An impression means the ad has been shown, so the cached reference is cleared
                // here.
                AdmobInterstitialCache.nativeAd = null
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(adsConfig.tag, "admob native onAdLoaded")
                // Only the loading flag is reset here, because the ad object itself reaches
                // NativeAdHolder and not this listener.
                AdmobInterstitialCache.isLoading = false
                callback.onAdLoaded()
            }
        })
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
        )
        .build()

    // loadAd returns at once, and every outcome arrives later through the listener callbacks
    // above.
    adLoader.loadAd(AdRequest.Builder().build())


}
