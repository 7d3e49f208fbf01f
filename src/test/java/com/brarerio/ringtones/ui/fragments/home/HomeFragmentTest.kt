/*
 * Opens the home list of tones in MainActivity and checks each row's text, background and in-list
 * playback. launch() waits until the adapter holds all 69 tones and at least two rows are laid
 * out; rows are then read by child index, which matches the adapter position while the list is
 * unscrolled. Playback is checked through the fragment's mediaPlayer and Robolectric's media
 * player states, and through both the model's play icon and the drawable actually set on the row.
 */
package com.brarerio.ringtones.ui.fragments.home

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.wingtech.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    private fun launch() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // Rows 0 and 1 are both read below, so more than one child must be laid out.
        idleUntil { home.mAdapter.itemCount == 69 && home.binding.recyclerView.childCount > 1 }
    }

    private fun row(i: Int) = home.binding.recyclerView.getChildAt(i)
    private fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()
    private fun click(i: Int, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        OnClickListeners.lastClickTime = 0 // static: a previous test's clock may be ahead
        row(i).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * The icon resource recorded in the tone model, as opposed to the drawable bound to the row.
     */
    private fun icon(i: Int) = home.mAdapter.currentList[i].tonePlayImage
    private fun rowIcon(i: Int) = shadowOf(row(i).findViewById<ImageView>(R.id.btn_play).drawable).createdFromResId
    private fun state(p: MediaPlayer?) = shadowOf(p).state

    /** Rows show title, "mm:ss" from the file's duration, 1-based number, background. */
    @Test
    fun homeListShowsTheTones() {
        launch()
        assertEquals(View.GONE, home.binding.loadingView.visibility)
        val first = home.mAdapter.currentList[0]
        // The 65,000 ms registered by AppTest is 65 s, shown as 01:05; the number is the position
        // plus one.
        assertEquals(listOf("1", "Bird Ringtone", "01:05"), listOf(text(0, R.id.tv_number), text(0, R.id.tv_title), text(0, R.id.tv_duration)))
        assertEquals(listOf("2", "Bird Chirping Sound"), listOf(text(1, R.id.tv_number), text(1, R.id.tv_title)))
        assertEquals(TONE_MS, first.toneDurationMili)
        assertEquals(R.drawable.bg_gradient2, shadowOf(row(1).background).createdFromResId)
        // Index 68 is the last of the 69 tones.
        assertEquals("Vulture", home.mAdapter.currentList[68].toneTitle)
    }

    /** Play loops and shows pause; same row pauses/resumes; another row takes over; leaving stops. */
    @Test
    fun playbackInTheList() {
        launch()
        click(0, R.id.btn_play)
        val first = home.mediaPlayer
        assertEquals(State.STARTED, state(first))
        assertTrue(first!!.isLooping)
        assertEquals(R.drawable.ic_pause, icon(0))
        assertEquals(R.drawable.ic_pause, rowIcon(0))
        // Tapping the playing row again pauses the same player.
        click(0, R.id.btn_play)
        assertEquals(State.PAUSED, state(first))
        assertEquals(R.drawable.ic_play, rowIcon(0))
        click(0, R.id.btn_play)
        assertEquals(State.STARTED, state(first))
        // Tapping another row releases the first player (END) and starts a new one.
        click(1, R.id.btn_play)
        val second = home.mediaPlayer
        assertEquals(State.END, state(first))
        assertEquals(State.STARTED, state(second))
        assertEquals(listOf(R.drawable.ic_play, R.drawable.ic_pause), listOf(icon(0), icon(1)))
        assertEquals(R.drawable.ic_play, rowIcon(0))
        // The row is rebound after its icon changes and still shows its number.
        assertEquals("1", text(0, R.id.tv_number))
        // Opening a row's player screen releases the list's player and resets that row's icon.
        click(1, R.id.item_tone)
        assertEquals(R.id.playerFragment, main.navController.currentDestination?.id)
        assertEquals(State.END, state(second))
        assertEquals(R.drawable.ic_play, icon(1))
    }
}
