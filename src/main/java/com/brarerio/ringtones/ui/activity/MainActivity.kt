/*
 * MainActivity hosts the navigation graph behind a toolbar and a drawer, wires each drawer row to
 * its own click listener, and loads a banner and an interstitial ad according to bannerAdType and
 * interstitialAdType. onCreate builds the binding and navigation first, then picks a banner loader
 * and starts an interstitial preload. When an AdMob banner fails, it falls back to the AppLovin
 * banner in the same adsPlaceHolder container. Interstitials live in the shared
 * AdmobInterstitialCache and InterstitialAdHolder objects, whose isLoading flags keep loads from
 * overlapping, and showInterstitial later reads them. The lifecycle overrides pause, resume and
 * destroy the banner views, and release the AppLovin interstitial this activity created.
 */
package com.brarerio.ringtones.ui.activity

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.brarerio.ringtones.adsconfig.admob.enums.CollapsiblePositionType
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import databinding.ActivityMainBinding
import base.AdErrorLogger
import base.BaseActivity
import base.NavDestinationLogger
import utils.bannerAdType
import utils.interstitialAdType
import ads.AdConfig
import admob.AdmobBannerCallback
import admob.AdmobFullScreenCallback
import admob.AdmobInterstitialCallback
import ads.BannerAdHolder
import callbacks.AdEventListener
import ads.AdmobInterstitialCache
import lovin.InterstitialManager
import lovin.LovinBannerHolder
import lovin.LovinBannerListener
import lovin.LovinInterstitialListener
import ads.InterstitialAdHolder

class MainActivity : BaseActivity() {

    companion object {
        /**
         * The value of bannerAdType or interstitialAdType that means ads are switched off; every
         * load guard compares against it.
         */
        const val AD_TYPE_OFF: Int = 0
    }

    /**
     * Keeps the current AdMob banner view so that onPause, onResume and onDestroy can reach it;
     * created on first use.
     */
    private val admobBannerAds: BannerAdHolder by lazy {
        BannerAdHolder()
    }
    private val lovinBannerAds: LovinBannerHolder by lazy {
        LovinBannerHolder()
    }
    /**
     * The AppLovin interstitial this instance created; onDestroy compares it by identity with the
     * shared holder before destroying it.
     */
    private var lovinInterstitial: MaxInterstitialAd? = null

    /**
     * These three are assigned in onCreate; onBackPressed and onSupportNavigateUp read them and
     * would throw if called earlier.
     */
    lateinit var navController: NavController
    lateinit var binding: ActivityMainBinding
    lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setSupportActionBar(binding.toolbar)
        // The cast throws ClassCastException if that container id does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navController = navHostFragment.navController

        // AppBarConfiguration
        val topLevelDestinationIds = setOf(R.id.homeFragment)
        // Only homeFragment is top level, so the toolbar shows the drawer toggle there and an up
        // arrow on every other destination.
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds,
            binding.drawerLayout
        )

        val navigationDrawer = binding.navView

        // Drawer menu items whose ids match graph destinations navigate there through the
        // controller.
        navigationDrawer.setupWithNavController(navController)
        // Set up ActionBar
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(NavDestinationLogger(this))

        binding.includeDrawer.tvVersion.text = ("Version 1.9.3")

        // Each drawer row gets its own listener object built with this activity, attached through
        // setSafeOnClickListener.
        binding.includeDrawer.navChangeLanguge.setSafeOnClickListener(
            NavChangeLanguageListener(
                this
            )
        )
        binding.includeDrawer.navPrivacyPolicy.setSafeOnClickListener(
            NavPrivacyPolicyListener(
                this
            )
        )
        binding.includeDrawer.navShareApp.setSafeOnClickListener(
            NavShareAppListener(
                this
            )
        )
        binding.includeDrawer.navRateUs.setSafeOnClickListener(
            NavRateUsListener(
                this
            )
        )
        binding.includeDrawer.navFeedback.setSafeOnClickListener(
            NavFeedbackListener(
                this
            )
        )
        binding.includeDrawer.navUpdateApp.setSafeOnClickListener(
            NavUpdateAppListener(
                this
            )
        )

        // Maps the banner setting: 0 shows nothing, 1 is an AdMob banner collapsible at the
        // bottom, 2 is a plain AdMob banner, 3 is AppLovin, and any other value, e.g. 7, falls
        // back to a plain AdMob banner.
        when (bannerAdType) {
            0 -> {}

            1 -> {
                loadAdmobBanner(CollapsiblePositionType.bottom)
            }

            2 -> {
                loadAdmobBanner(CollapsiblePositionType.none)
            }

            3 -> {
                loadLovinBanner()
            }

            else -> {
                loadAdmobBanner(CollapsiblePositionType.none)
            }
        }
        // The interstitial preload runs whatever the banner setting is; loadAdmobInterstitial does
        // its own dispatch on interstitialAdType.
        loadAdmobInterstitial()
    }

    override fun onSupportNavigateUp(): Boolean {
        // At homeFragment navigateUp opens the drawer; elsewhere it pops the back stack, and super
        // handles the case where nothing could be done.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Back is handled in order: an open drawer is closed first, on homeFragment the exit dialog is
     * shown instead of leaving, and anywhere else the default back behaviour runs.
     */
    override fun onBackPressed() {

        val isDrawerOpen = binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        if (isDrawerOpen) {
            binding.drawerLayout.closeDrawers()
        } else {
            // A null current destination does not match, so it takes the default back path.
            if (navController.currentDestination?.id == R.id.homeFragment) {
                navController.navigate(R.id.exitDialogFragment)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Builds an adaptive AdMob banner in adsPlaceHolder and requests it, with a collapsible extra
     * when collapseType asks for one; any guard failure or exception hides the container and hands
     * off to the AppLovin banner.
     */
    fun loadAdmobBanner(collapseType: CollapsiblePositionType) {
        val adHolder = admobBannerAds
        val container = binding.adsPlaceHolder
        val adId = getString(R.string.admob_banner_main_id)
        val isAdEnabled = bannerAdType
        // A missing purchase flag reads as false, so the banner is shown unless a purchase was
        // stored.
        val isPurchasedAppUser = diComponent.sharedPreferenceUtils.sharedPreferences.getBoolean("isAppPurchasedBirdsRingtone", false)
        val isInternetConnected = diComponent.networkChecker.isNetworkAvailable()

        // Only onAdFailed acts, loading the AppLovin banner; it is called on guard failures and on
        // exceptions, and is also passed to AdmobBannerCallback.
        val callback = object : AdEventListener {
            override fun onAdLoaded() {}
            override fun onAdFailed(adError: String){
                loadLovinBanner()
            }
            override fun onAdOpened() {}
            override fun onAdClosed() {}
            override fun onAdDismissed() {}
            override fun onAdClicked() {}
            override fun onAdImpression() {}
        }

        try {
            // With no network the AppLovin fallback hits the same check and also hides the
            // container; if only the AdMob id is empty, the AppLovin banner can still load.
            if (!isInternetConnected || isAdEnabled == AD_TYPE_OFF || adId.isEmpty() || isPurchasedAppUser) {
                container.removeAllViews()
                container.visibility = View.GONE
                Log.e(adHolder.tag, "adEnable = $isAdEnabled, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
                callback.onAdFailed("adEnable = $isAdEnabled, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
                return
            }
            // Returns without calling the callback, so no fallback is attempted on a dying
            // activity.
            if (isDestroyed || isFinishing) {
                return
            }

            container.visibility = View.VISIBLE
            adHolder.adView = AdView(this)
            adHolder.adView?.adUnitId = adId
            adHolder.adView?.let { adView ->
                // Adaptive banner width: the container's width, or the screen width before layout
                val display: Display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                // Before layout the container width is 0, so the screen width is used instead:
                // e.g. 1080 px at density 2.75 gives 392 dp after toInt truncation.
                var adWidthPixels = container.width.toFloat()
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }
                val adWidth = (adWidthPixels / density).toInt()
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))
            }

            // On API 30 (Build.VERSION_CODES.R) the collapsible extra is skipped and a plain
            // request is sent for every collapse type.
            val adRequest = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                AdRequest.Builder().build()
            } else {
                when (collapseType) {
                    CollapsiblePositionType.top -> AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "top") })
                        .build()
                    CollapsiblePositionType.bottom -> AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "bottom") })
                        .build()
                    CollapsiblePositionType.none -> {
                        AdRequest.Builder().build()
                    }
                }
            }
            adHolder.adView?.loadAd(adRequest)
            adHolder.adView?.adListener = AdmobBannerCallback(adHolder, container, callback)
        } catch (e: Exception) {
            container.removeAllViews()
            container.visibility = View.GONE
            Log.e(adHolder.tag, e.message.toString())
            callback.onAdFailed(e.message.toString())
        }
    }

    /**
     * Builds an AppLovin MaxAdView banner at full width and banner_height tall on a white
     * background, using the same guards as the AdMob banner. Its failures only go to
     * AdErrorLogger, so no further fallback follows.
     */
    fun loadLovinBanner() {
        val adHolder = lovinBannerAds
        val container = binding.adsPlaceHolder
        val adId = getString(R.string.lovin_banner_main_ids)
        val isAdEnabled = bannerAdType
        val isPurchasedAppUser = diComponent.sharedPreferenceUtils.sharedPreferences.getBoolean("isAppPurchasedBirdsRingtone", false)
        val isInternetConnected = diComponent.networkChecker.isNetworkAvailable()

        // AdErrorLogger takes the place of the AdMob fallback callback, which is why an AppLovin
        // failure does not chain to another loader.
        val callback = AdErrorLogger(this)

        try {
            if (!isInternetConnected || isAdEnabled == AD_TYPE_OFF || adId.isEmpty() || isPurchasedAppUser) {
                container.removeAllViews()
                container.visibility = View.GONE
                Log.e(adHolder.tag, "adEnable = $isAdEnabled, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
                callback.onAdFailed("adEnable = $isAdEnabled, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
                return
            }
            if (isDestroyed || isFinishing) {
                return
            }

            container.visibility = View.VISIBLE
            // A new MaxAdView replaces any earlier one held in lovinBannerAds; the listener gets
            // the holder and the container.
            adHolder.adView = MaxAdView(adId, this)
            adHolder.adView?.setListener(LovinBannerListener(adHolder, container, callback))
            adHolder.adView?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimensionPixelSize(R.dimen.banner_height)
            )
            adHolder.adView?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            adHolder.adView?.loadAd()
        } catch (e: Exception) {
            container.removeAllViews()
            container.visibility = View.GONE
            Log.e(adHolder.tag, e.message.toString())
        }
    }

    /**
     * Type 1 loads an AdMob interstitial into AdmobInterstitialCache, type 2 delegates to
     * AppLovin, and any other value loads nothing.
     */
    fun loadAdmobInterstitial() {
        when (interstitialAdType) {
            1 -> {
                val admobInterstitialAds: AdConfig = diComponent.configStore
                val interstitialAdId: String = getString(R.string.admob_inter_setting_ids)
                val isAdEnable: Int = interstitialAdType
                val isPurchasedAppUser: Boolean = diComponent.sharedPreferenceUtils.sharedPreferences.getBoolean("isAppPurchasedBirdsRingtone", false)
                val isInternetConnected: Boolean = diComponent.networkChecker.isNetworkAvailable()
                val errorLogger = AdErrorLogger(this)
                val adTag: String = admobInterstitialAds.tag
                // Includes AdmobInterstitialCache.isLoading, so a call made while a load is in
                // flight is rejected and logs the same state message.
                if (!(isInternetConnected && isAdEnable != AD_TYPE_OFF && !isPurchasedAppUser && !AdmobInterstitialCache.isLoading && interstitialAdId.isNotEmpty())) {
                    Log.e(adTag, "adEnable = $isAdEnable, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
                    errorLogger.onAdFailed("adEnable = $isAdEnable, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
                    return
                }
                // An ad already in the cache is kept, so repeated calls do not replace a loaded
                // interstitial.
                if (AdmobInterstitialCache.ad != null) {
                    Log.d(adTag, "admob Interstitial onPreloaded")
                    return
                }
                // Set before the asynchronous load starts, so overlapping calls are stopped by the
                // guard above.
                AdmobInterstitialCache.isLoading = true
                InterstitialAd.load(
                    this,
                    interstitialAdId,
                    AdRequest.Builder().build(),
                    AdmobInterstitialCallback(admobInterstitialAds, errorLogger)
                )
            }

            2 -> loadLovinInterstitial()
        }
    }

    /**
     * Creates a MaxInterstitialAd and stores it both in lovinInterstitial and in the shared
     * InterstitialAdHolder, then starts the load, subject to the same network, setting, purchase,
     * in-flight and id checks.
     */
    fun loadLovinInterstitial() {
        val adHolder: InterstitialManager = diComponent.adManager
        val adId = getString(R.string.lovin_inter_setting_ids)
        val isAdEnable = interstitialAdType
        val isPurchasedAppUser = diComponent.sharedPreferenceUtils.sharedPreferences.getBoolean("isAppPurchasedBirdsRingtone", false)
        val isInternetConnected = diComponent.networkChecker.isNetworkAvailable()

        val callback = AdErrorLogger(this)

        if (!isInternetConnected || isAdEnable == AD_TYPE_OFF || isPurchasedAppUser || InterstitialAdHolder.isLoading || adId.isEmpty()) {
            Log.e(
                adHolder.tag,
                "adEnable = $isAdEnable, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected"
            )
            callback.onAdFailed("adEnable = $isAdEnable, isAppPurchased = $isPurchasedAppUser, isInternetConnected = $isInternetConnected")
            return
        }

        if (InterstitialAdHolder.maxAd != null) {
            Log.d(adHolder.tag, "lovin Interstitial onPreloaded")
            return
        }
        InterstitialAdHolder.isLoading = true
        // Keeping the instance in the field as well lets onDestroy tell whether the shared ad is
        // the one this activity made.
        lovinInterstitial = MaxInterstitialAd(adId, this)
        InterstitialAdHolder.maxAd = lovinInterstitial
        InterstitialAdHolder.maxAd?.setListener(LovinInterstitialListener(callback, adHolder))
        InterstitialAdHolder.maxAd?.loadAd()
    }
    /**
     * Shows whichever loaded interstitial the setting allows: with type 1 it prefers AdMob and
     * otherwise uses AppLovin, with type 2 only AppLovin, and with any other value nothing. It
     * never starts a load.
     */
    fun showInterstitial() {
        when (interstitialAdType) {
            1 -> {
                val admobInterstitialAds: AdConfig = diComponent.configStore
                if (AdmobInterstitialCache.ad != null) {
                    val callback = AdErrorLogger(this)
                    // The full-screen callback is attached before show so that it receives every
                    // event of this display.
                    AdmobInterstitialCache.ad?.fullScreenContentCallback = AdmobFullScreenCallback(admobInterstitialAds, callback)
                    AdmobInterstitialCache.ad?.show(this)
                } else {
                    // No AdMob ad loaded, fall back to the AppLovin one
                    val adHolder: InterstitialManager = diComponent.adManager
                    // run makes the nullable holder the receiver; showAd is called only when an ad
                    // exists and reports isReady.
                    InterstitialAdHolder.maxAd.run {
                        if (this != null && isReady) {
                            showAd()
                        }
                    }
                }
            }

            2 -> {
                val adHolder: InterstitialManager = diComponent.adManager
                InterstitialAdHolder.maxAd.run {
                    if (this != null && isReady) {
                        showAd()
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Resumes the AdMob banner before super.onResume; a failure is logged rather than crashing
        // the activity.
        try { admobBannerAds.adView?.resume() }
        catch (e: Exception) {
            val errorMsg = "bannerOnPause: " + e.message
            Log.e(admobBannerAds.tag, errorMsg)
        }
        super.onResume()
    }

    override fun onPause() {
        // Pauses the AdMob banner; the AppLovin banner is not paused here.
        try { admobBannerAds.adView?.pause() }
        catch (e: Exception) {
            val errorMsg = "bannerOnPause: " + e.message
            Log.e(admobBannerAds.tag, errorMsg)
        }
        super.onPause()
    }
    override fun onDestroy() {
        try {
            // Nulling the views after destroy leaves the holders with no reference to a destroyed
            // AdView or MaxAdView.
            admobBannerAds.adView?.destroy()
            admobBannerAds.adView = null
            lovinBannerAds.adView?.destroy()
            lovinBannerAds.adView = null
        }
        catch (e: Exception) {
            val errorMsg = "bannerOnPause: " + e.message
            Log.e(admobBannerAds.tag, errorMsg)
        }

        // Clears the shared showing flag so that no ad is still counted as on screen after this
        // activity is gone.
        if (InterstitialAdHolder.isShowingAd)
            InterstitialAdHolder.isShowingAd = false

        // The AppLovin interstitial this activity made is bound to it, so it goes with it and the
        // next request loads a new one.
        if (lovinInterstitial != null && InterstitialAdHolder.maxAd === lovinInterstitial) {
            // The === check leaves alone an ad that another instance has since put in the shared
            // holder; resetting isLoading keeps the loadLovinInterstitial guard from rejecting the
            // next load.
            lovinInterstitial?.destroy()
            InterstitialAdHolder.maxAd = null
            InterstitialAdHolder.isLoading = false
        }

        super.onDestroy()
    }

}
