/*
 * Gives classes outside Koin's injection reach access to app services, view models and ad helpers.
 * Each property is a lazy Koin lookup that resolves from the global Koin context the first time it
 * is read. Koin must therefore be started before any property is accessed.
 */
package com.brarerio.ringtones.helpers.di

import com.brarerio.ringtones.adsconfig.admob.AdmobAds
import com.brarerio.ringtones.helpers.firebase.RemoteConfiguration
import com.brarerio.ringtones.ui.fragments.home.HomeViewModel
import com.brarerio.ringtones.ui.fragments.settings.SettingsViewModel
import utils.AppManager
import utils.AppPreferences
import utils.NetworkChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ads.AdConfig
import ads.AdLoader
import ads.BannerAdHolder
import lovin.InterstitialManager
import lovin.LovinAdsManager
import lovin.LovinBannerHolder

class DIComponent : KoinComponent {
    /**
     * A missing definition throws when the property is first read, not when DIComponent is
     * constructed.
     */
    val repository: AppManager by inject()
    val networkChecker: NetworkChecker by inject()
    val settingsViewModel: SettingsViewModel by inject()
    val sharedPreferenceUtils: AppPreferences by inject()
    val homeViewModel: HomeViewModel by inject()
    val remoteConfig: RemoteConfiguration by inject()

    private val bannerAdHolder: BannerAdHolder by inject()
    private val adsHolder: AdLoader by inject()
    val admobAds: AdmobAds by inject()
    val configStore: AdConfig by inject()

    private val lovinBannerHolder: LovinBannerHolder by inject()

    private val lovinAdHolder: LovinAdsManager by inject()

    val adManager: InterstitialManager by inject()

}
