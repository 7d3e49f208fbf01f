/*
 * Shows each dialog fragment on the main activity's fragment manager and checks its buttons, text
 * and layout width. show() idles the main looper after showing so the dialog's views exist before
 * the test reads its binding; click() moves the clock past the debounce window and resets the
 * shared click time before pressing. A dismissed dialog is detected by isAdded turning false.
 */
package com.brarerio.ringtones.ui.fragments.dialogs

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import args.SuccessDialogArgs
import com.brarerio.ringtones.helpers.listeners.OnClickListeners
import com.brarerio.ringtones.ui.activity.MainActivity
import java.time.Duration
import loading.LoadingStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testsupport.AppTest

/** The dialogs' buttons, message and size, shown the way SettingsFragment shows them. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest : AppTest() {
    /**
     * Lazy, so the activity is built on first use inside each test, after AppTest's setup has run.
     */
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun <T : DialogFragment> show(d: T): T = d.also { it.show(main.supportFragmentManager, null); looper.idle() }

    private fun click(v: View) {
        looper.idleFor(Duration.ofMillis(1100))
        OnClickListeners.lastClickTime = 0 // set by an earlier test on another clock
        v.performClick()
        looper.idle()
    }

    @Test
    fun successShowsItsArgAndIsSizedAndDoneAndGotItClose() {
        // buildActivity gives the activity a non-visual base context, whose getDisplay() throws.
        ReflectionHelpers.setField(main.baseContext, "mContextType",
            ReflectionHelpers.getStaticField<Int>(Class.forName("android.app.ContextImpl"), "CONTEXT_TYPE_ACTIVITY"))
        val success = show(SuccessDialogFragment().apply { arguments = SuccessDialogArgs("Saved").toBundle() })
        assertEquals("Saved", success.binding.text.text)
        // The container is 90% of the screen width, truncated: a 1080 px wide screen gives 972.
        assertEquals((app.resources.displayMetrics.widthPixels * 0.9).toInt(), success.binding.layoutContainer.layoutParams.width)
        click(success.binding.btnDone)
        assertFalse(success.isAdded)
        // ErrorDialogFragment is shown with no arguments.
        val error = show(ErrorDialogFragment())
        click(error.binding.btnGotIt)
        assertFalse(error.isAdded)
    }

    @Test
    fun permissionProceedOpensThisAppsWriteSettingsAndCancelCloses() {
        val proceed = show(PermissionDialogFragment())
        click(proceed.binding.btnProceed)
        val intent = shadowOf(main).nextStartedActivity
        // Proceed opens the write-settings screen scoped to this package and dismisses itself.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
        assertFalse(proceed.isAdded)
        val cancel = show(PermissionDialogFragment())
        click(cancel.binding.btnCancel)
        assertFalse(cancel.isAdded)
        // Cancel only dismisses; nothing is started.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun loadingClosesWhenTheStateTurnsTrueAndResetsIt() {
        // The holder is static and shared across tests, so it is set false before the dialog
        // starts observing it.
        LoadingStateHolder.loadingState.value = false
        val loading = show(LoadingDialogFragment())
        assertTrue(loading.isAdded)
        LoadingStateHolder.loadingState.value = true
        looper.idle()
        assertFalse(loading.isAdded)
        // After closing on true the dialog sets the state back to false, so the next loading
        // dialog is not closed at once.
        assertEquals(false, LoadingStateHolder.loadingState.value)
    }
}
