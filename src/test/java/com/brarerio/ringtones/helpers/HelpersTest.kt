/*
 * Checks the two click-throttling helpers against the main looper's clock, and checks the
 * navigation actions with their arguments. Time moves only through idle, which advances
 * SystemClock.elapsedRealtime, so the windows can be tested at exact points. NavArgsLazy is
 * checked to read its arguments once and then keep the result.
 */
package com.brarerio.ringtones.helpers

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.actions.HomeToPlayerAction
import app.home.actions.HomeToSettingsAction
import app.navigation.NavArgsLazy
import app.player.actions.PlayerToSettingsAction
import com.brarerio.ringtones.helpers.adapters.ClickBindingAdapter
import com.brarerio.ringtones.helpers.datamodel.RingtoneModel
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.PlayerArgs
import testsupport.AppTest

/** Click debouncing and the navigation arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpersTest : AppTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun clickHelpersDropASecondClickThatComesTooSoon() {
        // Resets the shared last-click time and moves the clock past the 1000 ms window, so the
        // first click is accepted.
        OnClickListeners.lastClickTime = 0
        idle(1100)
        var safe = 0
        var debounced = 0
        val a = View(app).apply { setSafeOnClickListener { safe++ } }
        val b = View(app).apply { setSafeOnClickListener { safe += 10 } }
        val layout = ConstraintLayout(app)
        ClickBindingAdapter.setDebouncedClick(layout) { debounced++ }
        // The safe-click window is app-wide: another view's click is dropped too.
        a.performClick(); a.performClick(); b.performClick()
        layout.performClick(); layout.performClick()
        // a's first click is taken, making safe 1. Its repeat and b's click fall inside the same
        // shared window, and the debounced layout drops its second click.
        assertEquals(1, safe); assertEquals(1, debounced)
        idle(600)
        // 600 ms later, the safe click is still inside its 1000 ms window. The layout's debounce
        // has already passed, so its window is at most 600 ms.
        a.performClick(); layout.performClick()
        assertEquals(1, safe); assertEquals(2, debounced)
        idle(500)
        // 1100 ms after the last accepted click, b passes and adds 10, giving 11.
        b.performClick()
        assertEquals(11, safe)
    }

    @Test
    fun actionsCarryTheirArgumentsAndNavArgsLazyReadsOnce() {
        val tone = RingtoneModel("T", 65000, "01:05", 1, 2, 3)
        val settings = listOf(
            HomeToSettingsAction(tone) to R.id.action_homeFragment_to_settingsFragment,
            PlayerToSettingsAction(tone) to R.id.action_playerFragment_to_settingsFragment,
        )
        for ((action, id) in settings) {
            // Both settings actions put the same tone under "item_ringtone", each with its own
            // action id.
            assertEquals(id, action.actionId)
            @Suppress("DEPRECATION")
            assertEquals(tone, action.arguments.getParcelable<RingtoneModel>("item_ringtone"))
        }
        val toPlayer = HomeToPlayerAction(4)
        assertEquals(R.id.action_homeFragment_to_playerFragment, toPlayer.actionId)
        var reads = 0
        // The lambda counts reads. The value is built on first access and then kept, so reads
        // stays 1 after three reads of value.
        val args = NavArgsLazy(PlayerArgs::class) { reads++; toPlayer.arguments }
        assertFalse(args.isInitialized())
        assertEquals(4, args.value.position)
        assertSame(args.value, args.value)
        assertTrue(args.isInitialized()); assertEquals(1, reads)
    }
}
