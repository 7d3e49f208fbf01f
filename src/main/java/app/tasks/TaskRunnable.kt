/*
 * Many small deferred actions are packed into one Runnable: kind picks the branch, and object and
 * extra carry that branch's two inputs, cast to whatever the branch expects. The branches cover
 * font delivery, a fatal strict-mode violation, table-change notification, SQL execution, future
 * cancellation and completion, listener dispatch, a repeating seek bar refresh, event delivery and
 * a forced report upload. A kind paired with arguments of the wrong types fails with
 * ClassCastException only when run. Any kind outside 0 to 11 takes the upload branch.
 */
package app.tasks

import android.database.SQLException
import android.graphics.Typeface
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.brarerio.ringtones.ui.fragments.player.PlayerFragment
import com.google.android.datatransport.Priority
import database.QueryHelper
import database.TrackedDatabase
import delivery.DeliveryRuntime
import delivery.DeliveryTransport
import events.EventMessage
import events.EventReceiver
import futures.CallbackFuture
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import listeners.StateListener
import logging.LogTags
import logging.logError
import providers.ValueProvider
import registry.FutureListeners
import reports.ReportQueue
import scheduling.DelegatingFuture
import trackers.StateTracker
import workers.BottomSheetController

class TaskRunnable(val kind: Int, val `object`: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val fontCallback = `object` as FontResources.TypefaceCallback
                val result = extra as Typeface
                fontCallback.deliverTypeface(result)
            }
            1 -> {
                val policyName = `object` as String
                val violation = extra as Violation

                // The violation is logged with its policy name first, then thrown out of run.
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $policyName",
                    violation
                )
                throw violation
            }

            2 -> {
                val database = `object` as TrackedDatabase
                val tableNames = extra as Array<String>
                val tracker = database.tracker
                // Observers get a copy, so the caller's array is never handed to them.
                val tablesCopy = tableNames.copyOf()
                // Holding the map's lock keeps it from changing while it is iterated.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        // Remote observers are not notified here
                        if (observer !is TrackedDatabase.TableObserver) {
                            wrapper.notifyTables(tablesCopy)
                        }
                    }
                }
            }
            3 -> {
                val queryHelper = `object` as QueryHelper
                val sql = extra as String
                // The statement runs with no bind arguments.
                queryHelper.execSQL(sql, emptyList<Any>())
            }

            4 -> {
                val command = `object` as Runnable
                command.run()
            }

            5 -> {
                val controller = `object` as BottomSheetController
                val future = extra as CallbackFuture
                // Cancel the inner future once the result future was cancelled
                if (controller.resultFuture.isCancelled) {
                    future.cancel(true)
                }
            }

            6 -> {
                val listeners = `object` as List<StateListener>
                val tracker = extra as StateTracker
                for (listener in listeners) {
                    // currentState is read again for each listener, so a change during the loop
                    // reaches only the later listeners.
                    listener.onStateChanged(tracker.currentState)
                }
            }

            7-> {
                val currentSeconds = `object` as Ref.IntRef
                val fragment = extra as PlayerFragment
                // Stays 0 when there is no player or when both position reads throw.
                var seconds = 0
                try {
                    fragment.mediaPlayer?.let {
                        // Integer division drops the remainder: a position of 4500 gives 4.
                        seconds = it.currentPosition / 1000
                    }
                } catch(e: Exception) {
                    try {
                        // After a failed read the player is reset and read once more; a second
                        // failure is ignored.
                        fragment.mediaPlayer?.reset()
                        fragment.mediaPlayer?.let {
                            seconds = it.currentPosition / 1000
                        }
                    } catch (e: Exception) {
                    }
                }
                currentSeconds.element = seconds
                try {
                    // The binding is touched only while the fragment is added.
                    if (fragment.isAdded) {
                        fragment.binding.run {
                            controlMusic.seekBar.progress = currentSeconds.element
                        }
                    }
                } catch (e: Exception) {
                    logError("initializeSeekBarTAG", e)
                }
                // The next tick is posted 1000 ms later even when the fragment is not added or the
                // update failed.
                fragment.handler.postDelayed(fragment.runnable, 1000)
            }

            8 -> dispatchResult()

            9 -> {
                // Only the entry's key is used, as the receiver of the event.
                val entry = `object` as Map.Entry<*, *>
                val event = extra as EventMessage
                (entry.key as EventReceiver).receive(event)
            }

            10 -> {
                val callable = `object` as Callable<*>
                val completer = extra as DelegatingFuture.Completer<Any?>
                // A thrown Exception completes the completer exceptionally instead of escaping
                // run; an Error is not caught.
                try {
                    val result = callable.call()
                    completer
                        .set(result)
                } catch (t: Exception) {
                    completer
                        .setException(
                            t
                        )
                }
            }

            11 -> {
                val command = `object` as Runnable
                val completer = extra as DelegatingFuture.Completer<Any?>
                // Success sets the completer to null, since a Runnable yields no result.
                try {
                    command.run()
                    completer
                        .set(null)
                } catch (t: Exception) {
                    completer
                        .setException(
                            t
                        )
                }
            }

            else -> {
                val queue = `object` as ReportQueue
                val latch = extra as CountDownLatch
                try {
                    val transport = queue.transport
                    // Only a DeliveryTransport is uploaded; any other transport is logged at WARN
                    // when that level is enabled, and skipped.
                    if (transport is DeliveryTransport) {
                        val context = transport.context.atPriority(Priority.HIGHEST)
                        // The transport's context is raised to the highest priority before the
                        // shared runtime's uploader is called.
                        DeliveryRuntime.instance().uploader.upload(context, 1)
                    } else {
                        val tag = LogTags.tagFor("ForcedSender")
                        if (Log.isLoggable(
                                tag,
                                Log.WARN
                            )
                        ) Log.w(
                            tag,
                            String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                        )
                    }
            } catch(e: SQLException) {}
                // Counting down after the try releases a waiting thread whether the upload ran,
                // was skipped, or threw SQLException.
                latch.countDown()
        }
    }
}

    /**
     * Until resolved is set, providers queue in pending; after that, each provider's value is read
     * at once and added to resolved. The lock on futureListeners keeps the check and the add
     * together.
     */
    private fun dispatchResult() {
        val futureListeners = `object` as FutureListeners
        val provider = extra as ValueProvider
        synchronized(futureListeners) {
            if (futureListeners.resolved == null) {
                futureListeners.pending.add(provider)
            } else {
                futureListeners.resolved!!.add(provider.get())
            }
        }
    }
}
