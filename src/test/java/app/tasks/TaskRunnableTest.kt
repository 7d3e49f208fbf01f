/*
 * Runs TaskRunnable with a kind number, an object and an extra value, then checks what each kind
 * does with them. Lambdas record what they receive in got, so one list comparison checks both the
 * values and their order. Kinds 0, 3, 4, 6 and 9 deliver to a callback, 1 logs and throws, and 2
 * copies tables to observers. Kinds 5 and 8 act on futures and listener queues, 10 and 11 finish a
 * completer, and 12 sends a report and counts down a latch.
 */
package app.tasks

import android.app.Application
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.GetRetainInstanceUsageViolation
import androidx.fragment.app.strictmode.Violation
import com.google.android.datatransport.Priority
import database.QueryHelper
import database.TrackedDatabase
import delivery.DeliveryContext
import delivery.DeliveryRuntime
import delivery.DeliveryTransport
import events.EventMessage
import events.EventReceiver
import futures.CallbackFuture
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import listeners.StateListener
import logging.LogTags
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import providers.ValueProvider
import registry.FutureListeners
import reports.ReportQueue
import scheduling.DelegatingFuture
import trackers.StateTracker
import workers.BottomSheetController

// Plain Application: MainApplication starts Koin again for every test.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskRunnableTest {
    private val got = mutableListOf<Any?>()
    /**
     * Runs each task at once on the test thread, so every effect can be checked on the next line.
     */
    private fun run(kind: Int, o: Any?, e: Any?) = TaskRunnable(kind, o, e).run()

    @Test
    fun simpleKindsReachTheirTargets() {
        run(0, FontResources.TypefaceCallback { got.add(it) }, Typeface.DEFAULT)
        // Kind 3 passes the SQL together with an empty argument list, which is the emptyList entry
        // in the expected list.
        run(3, QueryHelper { sql, args -> got.add(sql); got.add(args) }, "DELETE FROM t")
        run(4, Runnable { got += "ran" }, null)
        // Kind 6 gives the tracker's currentState to every listener in the list, so "idle" appears
        // twice.
        run(6, listOf(StateListener { got.add(it) }, StateListener { got.add(it) }), StateTracker("idle"))
        val msg = EventMessage()
        // Kind 9 takes a map entry and gives the message to the entry's key. The value 1 is never
        // delivered.
        run(9, mapOf(EventReceiver { got.add(it) } to 1).entries.first(), msg)
        assertEquals(listOf(Typeface.DEFAULT, "DELETE FROM t", emptyList<Any>(), "ran", "idle", "idle", msg), got)
    }

    @Test
    fun violationIsLoggedAndThrown() {
        // Its constructor is Kotlin-internal; bytecode-public, so reflection reaches it.
        val v = GetRetainInstanceUsageViolation::class.java.getConstructor(Fragment::class.java).newInstance(Fragment())
        // The same Violation object is both thrown and attached to the only FragmentStrictMode log
        // entry.
        assertSame(v, assertThrows(Violation::class.java) { run(1, "p", v) })
        assertSame(v, ShadowLog.getLogsForTag("FragmentStrictMode").single().throwable)
    }

    @Test
    fun onlyLocalObserversGetACopyOfTables() {
        val db = TrackedDatabase()
        // This wrapper is keyed by a plain object and receives the tables. The one keyed by a
        // TableObserver must never be called.
        db.tracker.observerMap[Any()] = TrackedDatabase.ObserverWrapper { got.add(it) }
        db.tracker.observerMap[object : TrackedDatabase.TableObserver {}] =
            TrackedDatabase.ObserverWrapper { fail() }
        val tables = arrayOf("a", "b")
        run(2, db, tables)
        val seen = got.single() as Array<*>
        // The observer gets a new array with equal contents, so changing it cannot alter the
        // caller's array.
        assertNotSame(tables, seen)
        assertArrayEquals(tables, seen)
    }

    @Test
    fun innerFutureCancelledOnlyWithResult() {
        val done = CallbackFuture()
        // An inner future that is not cancelled leaves done alone. A cancelled one makes kind 5
        // cancel done.
        run(5, BottomSheetController(CompletableFuture<Any>()), done)
        assertFalse(done.isCancelled)
        run(5, BottomSheetController(CompletableFuture<Any>().apply { cancel(true) }), done)
        assertTrue(done.isCancelled)
    }

    @Test
    fun listenerQueuedOrResolved() {
        val f = FutureListeners()
        val p = ValueProvider { 7 }
        // While resolved is null, the provider is only queued. Once resolved is a list, the
        // provider's value 7 is appended to it instead.
        run(8, f, p)
        assertEquals(listOf(p), f.pending)
        f.resolved = mutableListOf()
        run(8, f, p)
        assertEquals(listOf<Any?>(7), f.resolved)
    }

    @Test
    fun completerSetOrFailed() {
        val c = object : DelegatingFuture.Completer<Any?> {
            override fun set(value: Any?) { got.add(value) }
            override fun setException(t: Throwable) { got.add(t.message) }
        }
        // Kind 10 sets the Callable's result or its exception message. Kind 11 sets null after a
        // Runnable returns normally, so got ends as v, c, null, r.
        run(10, Callable { "v" }, c)
        run(10, Callable { error("c") }, c)
        run(11, Runnable {}, c)
        run(11, Runnable { error("r") }, c)
        assertEquals(listOf("v", "c", null, "r"), got)
    }

    @Test
    fun forcedSendUploadsOrWarnsAndReleasesLatch() {
        // The runtime is a process-wide singleton, so this uploader replaces any uploader set
        // earlier.
        DeliveryRuntime.instance().uploader = DeliveryRuntime.Uploader { ctx, n -> got.add(ctx); got.add(n) }
        val latch = CountDownLatch(2)
        run(12, ReportQueue(DeliveryTransport(DeliveryContext())), latch)
        // A DeliveryTransport is uploaded at HIGHEST priority as attempt 1, even though its
        // context was made with the default priority.
        assertEquals(listOf(DeliveryContext(Priority.HIGHEST), 1), got)
        // Any other transport is not uploaded and one entry is logged under Tasks.ForcedSender.
        // The latch still counts down, going from 2 to 0 over the two runs.
        run(12, ReportQueue("other"), latch)
        assertEquals(1, ShadowLog.getLogsForTag(LogTags.tagFor("ForcedSender")).size)
        assertEquals(0, latch.count)
    }
}
