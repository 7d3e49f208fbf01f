/*
 * Runs SplashActivity's first-run path to the language screen and the later-run splash, checking
 * when each moves on. launch() returns the looper clock right after setup, and idleUntil advances
 * it in 100 ms steps, so elapsed times can be compared exactly. On first run FragmentSplashStart
 * moves to the language screen; choosing a language and pressing continue saves the code, starts
 * MainActivity, finishes the splash and clears the first-run flag. A cancelled HomeViewModel scope
 * keeps tones from loading, which forces both splashes to wait for their caps.
 */
package com.brarerio.ringtones.ui.fragments.splash

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.activity.SplashActivity
import com.brarerio.ringtones.ui.fragments.home.HomeViewModel
import com.brarerio.ringtones.wingtech.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import java.time.Duration
import kotlinx.coroutines.cancel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppTest

/** The first-run splash and language screen, and both splashes' poll caps. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest : AppTest() {

    private lateinit var splash: SplashActivity
    private val host get() = splash.supportFragmentManager.findFragmentById(R.id.container_splash) as NavHostFragment
    private val dest get() = host.navController.currentDestination?.id

    /** Returns the clock after setup, so move times are whole multiples of idleUntil's steps. */
    private fun launch(): Long {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return SystemClock.uptimeMillis()
    }

    /** First run up to the language screen with its list laid out. */
    private fun language(): FragmentSplashLanguage {
        val t0 = launch()
        assertEquals(R.id.fragmentSplashStart, dest)
        val start = host.childFragmentManager.primaryNavigationFragment as FragmentSplashStart
        idleUntil { dest == R.id.fragmentSplashLanguage }
        // Moved on 500 ms after the poll that found tones and ad ready, before the cap.
        assertTrue(start.pendingSteps < 15)
        // E.g. pendingSteps of 3 means 2 * 1000 + 500 = 2500 ms passed since launch.
        assertEquals((start.pendingSteps - 1) * 1000L + 500, SystemClock.uptimeMillis() - t0)
        val f = host.childFragmentManager.primaryNavigationFragment as FragmentSplashLanguage
        // All five language rows are laid out.
        idleUntil { f.binding.rvLanguages.childCount == 5 }
        return f
    }

    /**
     * Positions of the laid-out rows whose radio button is checked.
     */
    private fun checked(f: FragmentSplashLanguage) = f.binding.rvLanguages.run {
        (0 until childCount).filter { getChildAt(it).findViewById<RadioButton>(R.id.rb_selected).isChecked }
    }

    private fun pressContinue(f: FragmentSplashLanguage) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        OnClickListeners.lastClickTime = 0
        f.binding.btnContinue.performClick()
        // MainActivity is started some time after continue, so it is polled for.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
        // The first-run flag is cleared, so a later launch goes to the plain splash.
        assertFalse(prefs().getBoolean("showFirstScreenBirds", true))
    }

    private fun adView(f: FragmentSplashLanguage) = f.binding.adsPlaceHolder.getChildAt(0) as NativeAdView

    @Test
    fun firstRunPicksALanguageAndOpensMain() {
        val f = language()
        assertEquals(listOf(0), checked(f)) // "en" by default
        assertEquals(View.VISIBLE, f.binding.adsPlaceHolder.visibility)
        assertNull(adView(f).mediaView) // small layout on a 470 px screen
        // Row 3 holds "fr", as the saved code below shows.
        f.binding.rvLanguages.getChildAt(3).performClick()
        idleUntil { checked(f) == listOf(3) }
        pressContinue(f)
        assertEquals("fr", prefs().getString("selectedLanguageCodeBirds", null))
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun tallScreenGetsTheMediumAd() {
        assertNotNull(adView(language()).mediaView)
    }

    @Test
    fun noAdHidesThePlaceholderAndNoTapKeepsTheCode() {
        AdRequest.noFill = true
        // A code saved before launch decides the checked row: "ar" is row 1.
        prefs().edit().putString("selectedLanguageCodeBirds", "ar").commit()
        val f = language()
        assertEquals(listOf(1), checked(f))
        assertEquals(View.GONE, f.binding.adsPlaceHolder.visibility)
        pressContinue(f)
        assertEquals("ar", prefs().getString("selectedLanguageCodeBirds", null))
    }

    @Test
    fun splashesMoveOnAfterTheirPollCapsWhenTonesNeverLoad() {
        // Cancelling the scope keeps the tones from ever loading.
        GlobalContext.get().get<HomeViewModel>().viewModelScope.cancel()
        var t0 = launch()
        idleUntil { dest == R.id.fragmentSplashLanguage }
        // Never ready, the first-run splash moves on at 15,500 ms.
        assertEquals(15_500L, SystemClock.uptimeMillis() - t0)

        // With the first-run flag false the plain splash is shown instead.
        prefs().edit().putBoolean("showFirstScreenBirds", false).commit()
        t0 = launch()
        assertEquals(R.id.fragmentSplash, dest)
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // The plain splash starts MainActivity at 14,500 ms.
        assertEquals(14_500L, SystemClock.uptimeMillis() - t0)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
