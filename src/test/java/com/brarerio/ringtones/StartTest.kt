/*
 * Runs the real start path under Robolectric. There is no application override in @Config, so the
 * manifest application runs and starts Koin, which GlobalContext needs. A stored flag skips the
 * first-run screen, the splash activity starts MainActivity and finishes, and MainActivity opens
 * the home list. Each wait uses idleUntil with a condition rather than a fixed delay, and the rows
 * shown are printed at the end.
 */
package com.brarerio.ringtones

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.brarerio.ringtones.helpers.firebase.RemoteConfiguration
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.activity.SplashActivity
import com.brarerio.ringtones.ui.fragments.home.HomeFragment
import com.brarerio.ringtones.ui.fragments.home.HomeViewModel
import com.brarerio.ringtones.wingtech.R
import ads.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import utils.AppManager
import utils.NetworkChecker

/**
 * The app's own start for a returning user, through to the home list. It prints what
 * the screens show, so it is also the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun returningUserStartsOnTheHomeList() {
        // commit writes synchronously, so the flag is in place before SplashActivity reads
        // preferences.
        prefs().edit().putBoolean("showFirstScreenBirds", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One definition from each of the five modules resolves.
        val koin = GlobalContext.get()
        // Each get throws if its definition is missing, so a broken module fails here, before any
        // screen check.
        koin.get<HomeViewModel>(); koin.get<AppManager>(); koin.get<NetworkChecker>()
        koin.get<RemoteConfiguration>(); koin.get<AdConfig>()
        val splashHost = splash.supportFragmentManager.findFragmentById(R.id.container_splash) as NavHostFragment
        assertEquals(R.id.fragmentSplash, splashHost.navController.currentDestination?.id)
        // Falls back to the id name when the destination has no label.
        println("Splash screen: ${splashHost.navController.currentDestination?.label ?: "fragmentSplash"}")

        // The splash starts MainActivity from posted work, so the test waits for the started
        // intent instead of checking at once.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        // MainActivity is started with the splash's own intent, so it gets whatever extras the
        // splash added.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val home = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // Waits until the adapter holds 69 items. The destination and loading-view checks below
        // run only after that.
        idleUntil { home.mAdapter.itemCount == 69 }
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertEquals(View.GONE, home.binding.loadingView.visibility)

        println("MainActivity: ${main.supportActionBar?.title}, ${home.mAdapter.itemCount} tones")
        val rows = home.binding.recyclerView
        // childCount counts only rows laid out in the RecyclerView, so fewer than 69 lines may
        // print.
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            val text = listOf(R.id.tv_number, R.id.tv_title, R.id.tv_duration)
                .joinToString("  ") { row.findViewById<TextView>(it).text }
            println("  $text")
        }
    }
}
