/*
 * Shows a language picker during the splash flow, displays a cached AdMob native ad, and on
 * continue saves the chosen language and opens MainActivity. initViews builds the list from the
 * stored language code, wires the ad and sets up the continue button. The adapter reports taps
 * back through onLanguageSelected, which records the choice and resubmits a list built from that
 * code. The continue handler reads that recorded choice, so it can only save a language after a
 * tap has happened.
 */
package com.brarerio.ringtones.ui.fragments.splash

import adapter.LanguageAdapter
import ads.AdmobInterstitialCache
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brarerio.ringtones.helpers.datamodel.LanguageItem
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.activity.SplashActivity
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.wingtech.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import data.LanguageDataSource
import databinding.FragmentSplashLanguageBinding
import kotlinx.coroutines.launch
import listener.OnLanguageSelectedListener

class FragmentSplashLanguage : BaseFragment<FragmentSplashLanguageBinding>(R.layout.fragment_splash_language),
    OnLanguageSelectedListener {

    /**
     * The fragment passes itself as the adapter's selection listener; lazy creation means the
     * adapter is built on first access in initViews.
     */
    private val adapter by lazy { LanguageAdapter(this) }

    private val dpLanguages by lazy { LanguageDataSource() }
    /**
     * Stays null until the user taps a row; continuing without a tap leaves the stored language
     * code unchanged.
     */
    private var selectedLanguage: LanguageItem? = null

    /**
     * Rebuilds the whole list from the data source with the tapped code and submits it, so the
     * adapter gets a fresh list keyed on the new selection.
     */
    override fun onLanguageSelected(languageItem: LanguageItem) {
        selectedLanguage = languageItem
        val allLanguages = dpLanguages.getLanguages(languageItem.languageCode)
        adapter.submitList(allLanguages)

    }

    override fun observeData() {}

    override fun initViews() {

        binding.rvLanguages.adapter = adapter
        // Falls back to "en" both when the key is missing and when the stored value comes back
        // null, so the first launch starts from English.
        val getDefaultLanguageCode =
            diComponent.repository.preferences.getString("selectedLanguageCodeBirds", "en") ?: "en"
        val allLanguages = dpLanguages.getLanguages(getDefaultLanguageCode)
        adapter.submitList(allLanguages)

        // The ad block runs only while the fragment is attached and has an activity, because
        // inflation and display metrics need that activity.
        if (isAdded) {
            val admobAds = diComponent.admobAds
            val activity = activity
            val placeHolder = binding.adsPlaceHolder
            if (activity != null) {

                // With no cached native ad, the elvis branch hides the placeholder so no empty
                // space is shown.
                AdmobInterstitialCache.nativeAd?.let {
                    placeHolder.visibility = View.VISIBLE
                    try {
                        val ad = AdmobInterstitialCache.nativeAd
                        if (ad != null) {
                            val inflater = LayoutInflater.from(activity)
                            // Larger screens get the medium layout with a media view
                            val isLargeScreen = try {
                                val metrics =
                                    android.util.DisplayMetrics() // 1. Create a DisplayMetrics object
                                activity.windowManager.defaultDisplay
                                    .getMetrics(metrics) // 2. Get the metrics of the default display
                                val heightPixels =
                                    metrics.heightPixels // 3. Access the heightPixels field

                                // A display 1920 pixels tall picks the medium layout; exactly 1280
                                // or less picks the small one.
                                heightPixels > 1280
                            } catch (e: Exception) {
                                // If reading the metrics fails, the small layout is used.
                                false
                            }
                            val adView = if (isLargeScreen) {
                                inflater.inflate(R.layout.admob_native_medium, null) as NativeAdView
                            } else {
                                inflater.inflate(R.layout.admob_native_small, null) as NativeAdView
                            }

                            (adView.parent as? ViewGroup)?.removeView(adView)
                            // Clearing first stops a repeated initViews from stacking a second ad
                            // view in the placeholder.
                            placeHolder.removeAllViews()
                            placeHolder.addView(adView)
                            run {

                                // Repeats the same 1280-pixel test used when choosing the layout,
                                // so the media view is looked up only when the medium layout was
                                // inflated.
                                val isMediumLayout = try {
                                    val metrics =
                                        android.util.DisplayMetrics() // 1. Create a DisplayMetrics object
                                    activity?.windowManager?.defaultDisplay
                                        ?.getMetrics(metrics) // 2. Get the metrics of the default display
                                    val heightPixels =
                                        metrics.heightPixels // 3. Access the heightPixels field

                                    heightPixels > 1280
                                } catch (e: Exception) {
                                    false
                                }
                                if (isMediumLayout) {
                                    // Declaring a non-null MediaView makes a missing view throw
                                    // here, and the outer catch logs it.
                                    val mMediaView: MediaView =
                                        adView.findViewById(R.id.media_view)
                                    adView.mediaView = mMediaView

                                }
                            }
                            // Each asset view is registered with the NativeAdView before
                            // setNativeAd, so the SDK knows which views show which asset.
                            adView.headlineView = adView.findViewById(R.id.ad_headline)
                            adView.bodyView = adView.findViewById(R.id.ad_body)
                            adView.callToActionView =
                                adView.findViewById(R.id.ad_call_to_action)
                            adView.iconView = adView.findViewById(R.id.ad_app_icon)

                            // Being selected is what a TextView needs for marquee scrolling, if
                            // its layout turns that on.
                            if (adView.headlineView != null) {
                                (adView.headlineView as TextView).text = ad.headline
                                (adView.headlineView as TextView).isSelected = true
                            }

                            if (adView.bodyView != null) {
                                if (ad.body == null) {
                                    // INVISIBLE keeps the body's space in the layout, while a
                                    // missing icon below uses GONE and collapses its space.
                                    adView.bodyView.visibility = View.INVISIBLE
                                } else {
                                    adView.bodyView.visibility = View.VISIBLE
                                    (adView.bodyView as TextView).text = ad.body
                                }
                            }

                            if (adView.callToActionView != null) {
                                if (ad.callToAction == null) {
                                    adView.callToActionView.visibility = View.INVISIBLE
                                } else {
                                    adView.callToActionView.visibility = View.VISIBLE
                                    (adView.callToActionView as Button).text = ad.callToAction
                                }
                            }

                            if (adView.iconView != null) {
                                if (ad.icon == null) {
                                    adView.iconView.visibility = View.GONE
                                } else {
                                    (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
                                    adView.iconView.visibility = View.VISIBLE
                                }
                            }

                            if (adView.advertiserView != null) {

                                if (ad.advertiser == null) {
                                    adView.advertiserView.visibility = View.GONE
                                } else {
                                    (adView.advertiserView as TextView).text = ad.advertiser
                                    adView.advertiserView.visibility = View.GONE
                                }
                            }

                            // Called last, after all asset views are registered and filled.
                            adView.setNativeAd(ad)
                        }
                    } catch (e: Exception) {
                        // Any inflation or binding failure is only logged, and the placeholder
                        // stays visible.
                        Log.e(admobAds.tag, "displayNativeAd: ${e.message}")
                    }
                } ?: run { placeHolder.visibility = View.GONE }
            }
        }
        // The language code is written only if one was tapped; navigation happens either way.
        binding.btnContinue.setSafeOnClickListener {
            selectedLanguage?.languageCode?.let {
                diComponent.repository.setPreferencesString("selectedLanguageCodeBirds", it)
            }
            // Assumes the host activity is SplashActivity; any other host, or none, makes the cast
            // throw. Finishing the splash activity after starting MainActivity takes it off the
            // back stack.
            lifecycleScope.launch {
                // The first-screen flag is cleared before MainActivity is started.
                diComponent.repository.setShowFirstScreenBirds(false)
                (activity as SplashActivity).startActivity(
                    Intent(
                        (activity as SplashActivity), MainActivity::class.java
                    )
                )
                (activity as SplashActivity).finish()
            }
        }
    }
}
