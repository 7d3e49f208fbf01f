/*
 * Fetches Firebase Remote Config values and copies the ad settings among them into shared
 * top-level variables, then reports the result through a Boolean callback. checkRemoteConfig
 * applies the fetch settings and XML defaults, starts fetchAndActivate, and on completion calls
 * applyFetchedConfig, which reads the keys and passes true. Without a network it passes false at
 * once.
 */
package com.brarerio.ringtones.helpers.firebase

import ads.nativeLanguage
import android.util.Log
import com.brarerio.ringtones.wingtech.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import utils.NetworkChecker
import utils.bannerAdType
import utils.interstitialAdType

class RemoteConfiguration(private val internetManager: NetworkChecker) {
    private val tag = "TAG_REMOTE_CONFIG"

    fun checkRemoteConfig(callback: (Boolean) -> Unit) {
        if (internetManager.isNetworkAvailable()) {

            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // A 2-second minimum interval lets almost every call reach the server rather than
                // reuse cached values.
                minimumFetchIntervalInSeconds = 2
            }
            remoteConfig.setConfigSettingsAsync(configSettings)      // Apply settings to the config

            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            // The listener runs whether the fetch succeeded or failed, so the values may come from
            // defaults or earlier activations while the callback still gets true.
            Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
                applyFetchedConfig(callback)
            }
        } else {
            Log.d(tag, "checkRemoteConfig: Internet Not Found!")
            callback(false)
        }
    }

    fun applyFetchedConfig(callback: (Boolean) -> Unit) {
        val remoteConfig = Firebase.remoteConfig

        interstitialAdType =  remoteConfig["interSetting"].asLong().toInt()
        // These values are read but not stored
        remoteConfig["nativeSplash"].asLong()
        remoteConfig["nativeStart"].asLong()
        nativeLanguage = remoteConfig["nativeLanguage"].asLong().toInt()

        bannerAdType = remoteConfig["bannerMain"].asLong().toInt()


        // Read but not stored, like nativeSplash and nativeStart.
        remoteConfig["nativeLanguageFailCase"].asBoolean()


        Log.d(tag, "checkRemoteConfig: Fetched Successfully")
        callback.invoke(true)
    }
}
