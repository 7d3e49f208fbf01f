/*
 * Runnable for the splash fragment. In mode 0 it polls the fragment's isInitialized flag through
 * the fragment's handler and moves on once the flag is set or the step limit is reached; any other
 * mode only checks that the fragment is non-null. It reads and writes pendingSteps and
 * isInitialized on the fragment and re-posts the fragment's moveNextTask.
 */
package com.brarerio.ringtones.ui.fragments.splash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;

public final class SplashMoveNextTask implements Runnable {
    public final int mode;
    public final FragmentSplash splash;

    public SplashMoveNextTask(FragmentSplash fragmentSplash, int mode) {
        this.mode = mode;
        this.splash = fragmentSplash;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FragmentSplash fragmentSplash = this.splash;
        switch (mode) {
            case 0:
                // Polls once a second; moves on when ready or after 14 steps.
                Objects.requireNonNull(fragmentSplash);
                int steps = fragmentSplash.pendingSteps;
                Handler handler = fragmentSplash.handler;
                // Starting from 0, each unfinished run adds one, so the fifteenth run sees 14 and
                // forces isInitialized to true.
                if (steps >= 14) {
                    fragmentSplash.isInitialized = true;
                    handler.removeCallbacks(fragmentSplash.moveNextTask);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> MoveNextActionKt.MoveNextAction(fragmentSplash).invoke(), 500L);
                } else {
                    try {
                        fragmentSplash.pendingSteps = steps + 1;
                        if (fragmentSplash.isInitialized) {
                            handler.removeCallbacks(fragmentSplash.moveNextTask);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> MoveNextActionKt.MoveNextAction(fragmentSplash).invoke(), 500L);
                        } else {
                            // Removing before re-posting keeps at most one poll queued on the
                            // handler.
                            handler.removeCallbacks(fragmentSplash.moveNextTask);
                            handler.postDelayed(fragmentSplash.moveNextTask, 1000L);
                        }
                    } catch (Exception e) {
                        // An exception here is only logged, and no further poll is posted.
                        Log.e("AdsInformation", String.valueOf(e.getMessage()));
                    }
                }
                return;
            default:
                Objects.requireNonNull(fragmentSplash);
                return;
        }
    }
}
