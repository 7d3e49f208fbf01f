/*
 * Drives the main activity under Robolectric through back handling, the navigation drawer and the
 * in-app language screen. Each test launches a fresh MainActivity, reads the nav controller's
 * current destination and catches started intents from the activity's shadow. Clicks go through
 * tap(), which moves the main looper clock past the click-debounce window before and after each
 * press, so the order launch, tap, assert matters.
 */
package com.brarerio.ringtones.ui.activity

import ads.InterstitialAdHolder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.ui.fragments.dialogs.ExitDialogFragment
import com.brarerio.ringtones.ui.fragments.languages.FragmentLanguage
import com.brarerio.ringtones.wingtech.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** Back and exit, the drawer's items, the in-app language screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityShellTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    /**
     * Idling first lets the debounce window pass since the last click; idling after runs whatever
     * the click posted, such as a navigation or a drawer close.
     */
    private fun tap(v: View) { idle(); v.performClick(); idle() }
    private fun launch(intent: Intent? = null): MainActivity {
        OnClickListeners.lastClickTime = 0 // a former test's clock ran further; tap() passes 1000 ms first
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
    /**
     * The NavHostFragment in the container, cast without a check; the dialogs and screens under
     * test live in its child fragment manager.
     */
    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
    /**
     * Null while the nav controller has no current destination.
     */
    private fun MainActivity.at() = navController.currentDestination?.id
    // The host never draws, so the drawer's slide (run from computeScroll) is drawn here by hand.
    private fun MainActivity.drawerOpen(): Boolean {
        window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); idle()
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START)
    }
    /**
     * Back on the home screen opens the exit dialog as a nav destination; single() fails if no
     * such dialog or more than one is found.
     */
    private fun MainActivity.exitDialog(): ExitDialogFragment {
        onBackPressed(); idle()
        assertEquals(R.id.exitDialogFragment, at())
        return host().childFragmentManager.fragments.filterIsInstance<ExitDialogFragment>().single()
    }
    private fun store(main: MainActivity) = "https://play.google.com/store/apps/details?id=" + main.packageName

    @Test
    fun backClosesDrawerThenPopsOrAsksToExit() {
        val main = launch()
        // Up on the top-level home screen returns true and opens the drawer instead of navigating.
        assertTrue(main.onSupportNavigateUp()); idle()
        assertTrue(main.drawerOpen())
        // The first back only closes the drawer; the destination stays home.
        main.onBackPressed(); idle()
        assertFalse(main.drawerOpen())
        assertEquals(R.id.homeFragment, main.at())

        main.navController.navigate(R.id.fragmentLanguage); idle()
        // Away from home, back pops the stack instead of asking to exit.
        main.onBackPressed(); idle()
        assertEquals(R.id.homeFragment, main.at())

        // Each exitDialog() call presses back again, so every button is checked on its own fresh
        // dialog.
        tap(main.exitDialog().binding.btnCancel)
        assertEquals(R.id.homeFragment, main.at())
        // Rate opens the store page but leaves the activity running.
        tap(main.exitDialog().binding.btnRate)
        val rate = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(store(main), rate.dataString)
        assertEquals(R.id.homeFragment, main.at())
        assertFalse(main.isFinishing)
        tap(main.exitDialog().binding.btnExit)
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerItemsCloseTheDrawerAndStartTheirIntent() {
        val main = launch()
        val d = main.binding.includeDrawer
        assertEquals("Version 1.9.3", d.tvVersion.text.toString())
        // Opens the drawer without animation, taps the item, requires the drawer closed again and
        // returns the intent it started, or null when none was.
        fun item(v: View): Intent? {
            main.binding.drawerLayout.openDrawer(GravityCompat.START, false)
            tap(v)
            assertFalse(main.drawerOpen())
            return shadowOf(main).nextStartedActivity
        }
        // Change language navigates inside the app, so no activity is started.
        assertNull(item(d.navChangeLanguge))
        assertEquals(R.id.fragmentLanguage, main.at())

        val privacy = item(d.navPrivacyPolicy)!!
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(main.getString(R.string.privacy_policy_url), privacy.dataString)
        val share = item(d.navShareApp)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store(main)))
        // Rate and update both open the store page for this package.
        for (v in listOf(d.navRateUs, d.navUpdateApp)) {
            val i = item(v)!!
            assertEquals(Intent.ACTION_VIEW, i.action)
            assertEquals(store(main), i.dataString)
        }
        val mail = item(d.navFeedback)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + main.getString(R.string.feedback_email), mail.dataString)

        // No app to handle the link: logged, the drawer still closes.
        shadowOf(app).checkActivities(true)
        // With checkActivities(true) startActivity throws when nothing resolves the intent, so no
        // intent is recorded.
        assertNull(item(d.navRateUs))
    }

    @Test
    fun languageScreenSavesTheTapAndRestartsInThatLanguage() {
        val main = launch()
        assertEquals("en", main.resources.configuration.locales[0].language)
        main.navController.navigate(R.id.fragmentLanguage); idle()
        val lang = main.host().childFragmentManager.primaryNavigationFragment as FragmentLanguage
        // Codes of the rows the adapter marks selected, in list order.
        fun selected() = lang.adapterLanguage.currentList.filter { it.isSelected }.map { it.languageCode }
        assertEquals(listOf("en"), selected())

        tap(lang.binding.btnContinue)
        // Continue without changing the language starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        // Found by code, so the row index does not depend on the list's order.
        val ar = lang.adapterLanguage.currentList.indexOfFirst { it.languageCode == "ar" }
        tap(lang.binding.languagesList.findViewHolderForAdapterPosition(ar)!!.itemView)
        // The selection reaches the adapter's list only after the click, so this polls instead of
        // asserting at once.
        idleUntil { selected() == listOf("ar") }
        // Two presses with no idle and no clock advance; the assertNull below shows only one
        // restart came from them.
        lang.binding.btnContinue.performClick()
        lang.binding.btnContinue.performClick()
        assertEquals("ar", prefs().getString("selectedLanguageCodeBirds", null))
        // Saving the choice also sets the flag to show an interstitial.
        assertTrue(InterstitialAdHolder.shouldShowAd)
        assertTrue(main.isFinishing)
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertNull(shadowOf(main).nextStartedActivity)
        // Relaunching with the restart intent comes up in Arabic, so the saved code is applied
        // when the activity starts.
        assertEquals("ar", launch(restart).resources.configuration.locales[0].language)
    }
}
