/*
 * Launches MainActivity with chosen banner and interstitial types. It checks which ad lands in the
 * adsPlaceHolder slot, how the activity lifecycle reaches the banner, which conditions block
 * loading, and how both interstitial caches are kept, shown and cleared. The types are global vars
 * read during setup, and AdmobInterstitialCache and InterstitialAdHolder are shared objects. So
 * each test sets the state it depends on before launching.
 */
package com.brarerio.ringtones.ui.activity

import ads.AdmobInterstitialCache as Admob
import ads.InterstitialAdHolder as Max
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.view.View
import callbacks.AdEventListener
import com.applovin.mediation.ads.MaxAdView
import com.brarerio.ringtones.adsconfig.admob.AdmobAds
import com.brarerio.ringtones.adsconfig.admob.enums.CollapsiblePositionType
import com.brarerio.ringtones.adsconfig.admob.loadNativeAds
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testsupport.AppTest
import utils.bannerAdType
import utils.interstitialAdType

/** Banner, interstitial and native ads through the SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTest() {
    /**
     * The types are top-level vars that outlive a test, so they are reset to 1 for the tests that
     * follow.
     */
    @After fun restoreTypes() { bannerAdType = 1; interstitialAdType = 1 }

    private fun launch(banner: Int, inter: Int) = Robolectric.buildActivity(MainActivity::class.java).also {
        // The types are set before setup because onCreate reads them when it requests ads. idle
        // then lets the loads finish.
        bannerAdType = banner; interstitialAdType = inter
        it.setup(); idle()
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val MainActivity.slot get() = binding.adsPlaceHolder
    /**
     * Reads a private field of the AdView by name through reflection, cast to the type the caller
     * expects.
     */
    private fun <T> AdView.stub(name: String) =
        AdView::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this) as T
    /**
     * The result is the "collapsible" string in the request's AdMobAdapter extras, or null when
     * none was added.
     */
    private fun MainActivity.collapsible() = slot.getChildAt(0).let { it as AdView }
        .stub<AdRequest>("request").getNetworkExtrasBundle(AdMobAdapter::class.java)?.getString("collapsible")

    @Test fun bannerByTypeAndLifecycle() {
        // Types 2 and 5 load a plain AdMob banner, while type 1 asks for a collapsible banner at
        // the bottom.
        for ((type, extra) in listOf(2 to null, 5 to null, 1 to "bottom")) {
            assertEquals(extra, launch(type, 0).get().collapsible())
        }
        val c = launch(1, 0); val banner = c.get().slot.getChildAt(0) as AdView
        assertEquals(View.VISIBLE, c.get().slot.visibility)
        // pause, resume and destroy on the activity reach the banner in that order.
        c.pause(); assertTrue(banner.stub("paused"))
        c.resume(); assertFalse(banner.stub("paused"))
        c.destroy(); assertTrue(banner.stub("destroyed"))
        // Type 3 puts an AppLovin MaxAdView in the slot instead of an AdView.
        assertTrue(launch(3, 0).get().slot.getChildAt(0) is MaxAdView)
        // Android 11 gets no collapsible extra.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        // finally puts SDK_INT back to 35, so a failed assertion does not leave the lowered
        // version for later tests.
        try { assertNull(launch(1, 0).get().collapsible()) }
        finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    }

    @Test fun admobBannerFailureFallsBackToLovin() {
        // When AdMob has no fill, the type 1 banner is replaced by a MaxAdView and the slot stays
        // visible.
        AdRequest.noFill = true
        val a = launch(1, 0).get()
        assertTrue(a.slot.getChildAt(0) is MaxAdView)
        assertEquals(View.VISIBLE, a.slot.visibility)
    }

    /** Each case must leave the slot hidden and empty and load no interstitial of either network. */
    @Test fun gateStopsBannerAndInterstitials() {
        val a = launch(2, 0).get()
        // One banner is in the slot before the gates are tried. An empty slot afterwards therefore
        // shows that a blocked load also removes the existing banner.
        assertEquals(1, a.slot.childCount)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val net = shadowOf(cm); val online = cm.activeNetworkInfo
        fun blocked(): Boolean {
            a.loadAdmobBanner(CollapsiblePositionType.none)
            a.loadAdmobInterstitial(); a.loadLovinInterstitial(); idle()
            // Both caches must stay empty, showing that neither interstitial was loaded.
            return a.slot.visibility == View.GONE && a.slot.childCount == 0 && Admob.ad == null && Max.maxAd == null
        }
        interstitialAdType = 1
        // Offline case; the saved network is restored right after.
        net.setActiveNetworkInfo(null); assertTrue("offline", blocked()); net.setActiveNetworkInfo(online)
        prefs().edit().putBoolean("isAppPurchasedBirdsRingtone", true).commit()
        // A purchase flag in preferences blocks ads, and clear() removes it before the next case.
        assertTrue("purchased", blocked()); prefs().edit().clear().commit()
        Admob.isLoading = true; Max.isLoading = true
        // Banner type 0 blocks the banner, and isLoading on both caches blocks a second
        // interstitial request.
        bannerAdType = 0; assertTrue("type 0 / already loading", blocked())
    }

    @Test fun interstitialKeptShownAndDropped() {
        val a = launch(0, 1).get()
        // Type 1 at launch loaded an AdMob interstitial during setup.
        val ad = Admob.ad!!
        // A cached ad is kept, so loading again does not replace it.
        a.loadAdmobInterstitial(); idle(); assertSame(ad, Admob.ad)
        // Showing sets the shared isShowingAd flag on InterstitialAdHolder, even for the AdMob ad.
        a.showInterstitial(); assertTrue(Max.isShowingAd)
        // Once the ad is dismissed, the AdMob ad is dropped and the flag is cleared.
        idle(); assertNull(Admob.ad); assertFalse(Max.isShowingAd)
        // AppLovin: type 2 loads and shows it; with type 1 and no AdMob ad it is shown instead.
        for (show in listOf(2, 1)) {
            // With type 2, loadAdmobInterstitial loads an AppLovin ad into
            // InterstitialAdHolder.maxAd instead.
            interstitialAdType = 2; a.loadAdmobInterstitial(); idle()
            val max = Max.maxAd!!
            a.loadAdmobInterstitial(); idle(); assertSame(max, Max.maxAd)
            interstitialAdType = show; a.showInterstitial(); assertTrue(Max.isShowingAd)
            // After the ad closes, maxAd is null, so the next pass loads a new one.
            idle(); assertNull(Max.maxAd)
        }
    }

    @Test fun nativePreloadFillsOrClearsCache() {
        val a = launch(0, 0).get()
        val heard = mutableListOf<String>()
        // A proxy records the name of each AdEventListener method called, so no method has to be
        // written out.
        val cb = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdEventListener::class.java)) { _, m, _ ->
            heard += m.name; null
        } as AdEventListener
        for (fail in listOf(false, true)) {
            // isLoading is set to true first, so the check below shows the load clears it on both
            // success and failure.
            AdRequest.noFill = fail; Admob.isLoading = true
            runBlocking { loadNativeAds(a, "native", AdmobAds(), cb) }
            idle()
            assertEquals(fail, Admob.nativeAd == null)
            assertFalse(Admob.isLoading)
        }
        // One success and then one failure, heard in that order.
        assertEquals(listOf("onAdLoaded", "onAdFailed"), heard)
    }
}
