/*
 * Opens the settings screen for a tone, either from a home row's settings button or from the
 * player's download button, and checks the interstitial shown on the way, setting a default
 * ringtone and downloading a file. start() clears the stored ringtone, builds MainActivity and
 * waits until the 69 tones and an interstitial in AdmobInterstitialCache are both loaded. The
 * screen's dialogs are found by tag in its child fragment manager: permission, loading, success
 * and error. click() does not idle after the press, so each caller decides when the posted work
 * runs.
 */
package com.brarerio.ringtones.ui.fragments.settings

import ads.AdmobInterstitialCache
import ads.InterstitialAdHolder
import android.app.AppOpsManager
import android.media.RingtoneManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.applovin.mediation.ads.MaxInterstitialAd
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.fragments.dialogs.SuccessDialogFragment
import com.brarerio.ringtones.ui.fragments.home.HomeFragment
import com.brarerio.ringtones.ui.fragments.player.PlayerFragment
import com.brarerio.ringtones.wingtech.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import utils.interstitialAdType

/** Settings opened from home and the player; set as ringtone, download, failure. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    /**
     * The primary fragment of the nav host; the !! fails when none is set.
     */
    private val current get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
            as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
    /**
     * The same list the home adapter shows, so index i gives the tone of row i.
     */
    private val tones get() = home.diComponent.homeViewModel.ringtones

    private fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        OnClickListeners.lastClickTime = 0 // set by an earlier test on another clock
        v.performClick()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun ringtone() = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)

    /**
     * The !! requires row i to be laid out on screen.
     */
    private fun row(i: Int) = home.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView

    private fun start() {
        // Set before the activity is built.
        interstitialAdType = 1
        Settings.System.putString(app.contentResolver, Settings.System.RINGTONE, null) // kept across tests
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = current as HomeFragment
        idleUntil { home.mAdapter.itemCount == 69 && AdmobInterstitialCache.ad != null }
    }

    private fun openFromHome(i: Int): SettingsFragment {
        click(row(i).findViewById<View>(R.id.btn_next_setting))
        idle()
        // Also checks by its title that the screen opened on tone i.
        return (current as SettingsFragment).also { assertEquals(tones[i].toneTitle, it.binding.tvTitle.text.toString()) }
    }

    /**
     * Sets the write-settings app op for this uid and package, which the screen checks before
     * setting a ringtone.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag)
    /**
     * Byte length of tone i's raw resource, compared with the written copy.
     */
    private fun rawSize(i: Int) = app.resources.openRawResource(tones[i].toneUrl).use { it.readBytes().size.toLong() }

    @Test
    fun opensFromHomeWithTheInterstitialRuleAndFromThePlayer() {
        start()
        val ad = AdmobInterstitialCache.ad!!
        openFromHome(2)
        assertNotNull(ad.fullScreenContentCallback) // the ready ad was shown
        idleUntil { AdmobInterstitialCache.ad == null } // and dismissed
        main.onBackPressed()
        openFromHome(3)
        assertNull(AdmobInterstitialCache.ad!!.fullScreenContentCallback) // none was ready: one was requested
        main.onBackPressed()
        AdmobInterstitialCache.ad = null
        // With the cache emptied, a loaded AppLovin interstitial is put in the holder instead.
        val max = MaxInterstitialAd("max", main).apply { loadAd() }
        InterstitialAdHolder.maxAd = max
        idle()
        openFromHome(1)
        assertFalse(max.isReady) // the ready AppLovin ad was shown
        assertNull(AdmobInterstitialCache.ad)
        main.onBackPressed()
        click(row(0))
        idle()
        // The player's download button opens settings for the tone it is playing.
        click((current as PlayerFragment).binding.controlMusic.btnDownloadRingtone)
        idle()
        assertEquals(tones[0].toneTitle, (current as SettingsFragment).binding.tvTitle.text.toString())
    }

    @Test
    fun setsTheCopiedToneAsDefaultRingtoneOnlyWithPermission() {
        start()
        val s = openFromHome(0)
        // Denied: only the permission dialog shows, no loading dialog, and the ringtone stays
        // unset.
        writeSettings(AppOpsManager.MODE_ERRORED)
        click(s.binding.btnSetRingtone)
        idle()
        assertNotNull(s.dialog("permission"))
        assertNull(s.dialog("loading"))
        assertNull(ringtone())

        writeSettings(AppOpsManager.MODE_ALLOWED)
        click(s.binding.btnSetRingtone)
        s.childFragmentManager.executePendingTransactions() // the copy may end in the next idle
        assertNotNull(s.dialog("loading"))
        idleUntil { s.dialog("success") != null }
        assertNull(s.dialog("loading"))
        val uri = ringtone()!!
        // The default ringtone points at a file whose length equals the raw tone's size.
        assertEquals(rawSize(0), File(uri.path!!).length())
        assertEquals(app.getString(R.string.ringtone_set_success), (s.dialog("success") as SuccessDialogFragment).binding.text.text)
    }

    @Test
    fun downloadsTheToneAndReEntryShowsNoOldResult() {
        start()
        val s = openFromHome(1)
        click(s.binding.btnDownload)
        idleUntil { s.dialog("success") != null }
        assertEquals(app.getString(R.string.ringtone_download_success), (s.dialog("success") as SuccessDialogFragment).binding.text.text)
        val files = app.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)!!.listFiles()!!
        // Exactly one file, as long as the raw tone, in the app's external Ringtones folder.
        assertEquals(listOf(rawSize(1)), files.map { it.length() })
        // Downloading leaves the default ringtone untouched.
        assertNull(ringtone())

        main.onBackPressed()
        val again = openFromHome(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After going back and reopening, no dialog from the earlier download reappears, even
        // after 2 s.
        assertEquals(listOf<Fragment>(), again.childFragmentManager.fragments)
    }

    @Test
    fun aCopyThatFailsShowsTheErrorDialog() {
        start()
        val s = openFromHome(0)
        // A plain file now sits where the folder was, so writing the copy into it fails.
        app.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)!!.apply { deleteRecursively(); writeText("") }
        click(s.binding.btnDownload)
        idleUntil { s.dialog("error") != null }
        assertNull(s.dialog("loading"))
        assertNull(s.dialog("success"))
    }
}
