/*
 * Follows a tone from the home list into the player screen and exercises its controls. The row at
 * position 1 is tapped, then the test polls until the player fragment is primary and has created
 * its media player. Previous and next wrap at both ends of the 69-tone list, releasing the old
 * player each time; the seek bar counts whole seconds of the current player and follows both
 * playback and a touch drag. Leaving must release the player and remove the handler's pending
 * seek-bar update.
 */
package com.brarerio.ringtones.ui.fragments.player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.fragments.home.HomeFragment
import com.brarerio.ringtones.wingtech.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest : AppTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Moves the clock past the debounce window, clears the shared click time, clicks, then runs
     * what the click posted.
     */
    private fun click(v: View) { idle(1100); OnClickListeners.lastClickTime = 0; v.performClick(); idle(0) }

    /** A row opens the player at its position; wrap-around, toggle, seek bar, drag, leave. */
    @Test
    fun rowOpensThePlayer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
        val home = nav.childFragmentManager.primaryNavigationFragment as HomeFragment
        idleUntil { home.mAdapter.itemCount == 69 && home.binding.recyclerView.childCount > 0 }
        click(home.binding.recyclerView.getChildAt(1).findViewById(R.id.item_tone))
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is PlayerFragment }
        val player = nav.childFragmentManager.primaryNavigationFragment as PlayerFragment
        val c = player.binding.controlMusic
        idleUntil { player.mediaPlayer != null }
        val first = player.mediaPlayer
        assertEquals(State.STARTED, shadowOf(first).state)
        assertEquals("Bird Chirping Sound", c.trackTitle.text.toString())
        // The bar counts seconds: 65,000 ms / 1000 = 65.
        assertEquals(65, c.seekBar.max)

        click(c.buttonPrevious)
        assertEquals(State.END, shadowOf(first).state)
        assertEquals("Bird Ringtone", c.trackTitle.text.toString())
        // Previous from position 0 wraps to the last tone, 68.
        click(c.buttonPrevious)
        assertEquals(68 to "Vulture", player.currentPosition to c.trackTitle.text.toString())
        // Next from 68 wraps back to 0.
        click(c.buttonNext)
        assertEquals(0, player.currentPosition)
        val p = player.mediaPlayer!!
        assertEquals(State.STARTED, shadowOf(p).state)

        idle(3000)
        assertTrue(c.seekBar.progress >= 2)
        // After 3 s of looper time the bar shows the player's position in whole seconds, e.g. 3000
        // ms gives 3.
        assertEquals(p.currentPosition / 1000, c.seekBar.progress)
        // A user's drag to the middle of the bar seeks the player there.
        val bar = c.seekBar
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point and time, the centre of the bar.
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, a, bar.width / 2f, bar.height / 2f, 0))
        }
        idle(0)
        // The range allows for the bar's padding; the centre lands at about 32 of 65.
        assertTrue(bar.progress in 20..45)
        // The player is seeked to the bar's value in milliseconds.
        assertEquals(bar.progress * 1000, p.currentPosition)

        click(c.buttonPlayPause)
        assertEquals(State.PAUSED, shadowOf(p).state)
        assertEquals(R.drawable.ic_play, shadowOf(c.buttonPlayPause.drawable).createdFromResId)
        click(c.buttonPlayPause)
        assertEquals(State.STARTED, shadowOf(p).state)
        // Leaving right after a toggle: playback and the seek-bar tick both stop.
        main.onBackPressed()
        idle(2000)
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertEquals(State.END, shadowOf(p).state)
        assertFalse(player.handler.hasCallbacks(player.runnable))
    }
}
