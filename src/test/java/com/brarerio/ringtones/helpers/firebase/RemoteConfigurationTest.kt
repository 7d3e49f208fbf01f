/*
 * Uses Robolectric's shadow ConnectivityManager to switch the network off and back on, then runs
 * the configuration check each time. It compares the callback results and the three top-level ad
 * settings with the values before the check.
 */
package com.brarerio.ringtones.helpers.firebase

import ads.nativeLanguage
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import utils.bannerAdType
import utils.interstitialAdType

/** Offline leaves the values alone; online applies res/xml/remote_config_defaults. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigurationTest : AppTest() {

    @Test
    fun offlineKeepsValuesOnlineAppliesDefaults() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        val cm = shadowOf(manager)
        val config = GlobalContext.get().get<RemoteConfiguration>()
        val results = mutableListOf<Boolean>()
        // Sets all three to 7 so the test can see whether the check changes them.
        bannerAdType = 7; interstitialAdType = 7; nativeLanguage = 7

        cm.setActiveNetworkInfo(null)
        config.checkRemoteConfig { results += it }
        // Offline, the callback gets false at once, before any looper idle, and the values stay 7.
        assertEquals(listOf(false), results)
        assertEquals(listOf(7, 7, 7), listOf(bannerAdType, interstitialAdType, nativeLanguage))

        cm.setActiveNetworkInfo(network)
        config.checkRemoteConfig { results += it }
        // Online, the result arrives through the main looper, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), results)
        // All three then hold 1.
        assertEquals(listOf(1, 1, 1), listOf(bannerAdType, interstitialAdType, nativeLanguage))
    }
}
