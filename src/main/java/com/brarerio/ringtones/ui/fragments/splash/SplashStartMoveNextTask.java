/*
 * Runnable for the splash-start fragment. In mode 1 it re-posts the fragment's moveNextTask
 * through the fragment's handler until both isAdsReady and isInitialized are set, then schedules
 * moveNext. Modes 0 and others only check that the fragment is non-null. It shares pendingSteps,
 * both flags, the handler and moveNextTask with the fragment.
 */
package com.brarerio.ringtones.ui.fragments.splash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;

public final class SplashStartMoveNextTask implements Runnable {
    public final int mode;
    public final FragmentSplashStart splash;

    public SplashStartMoveNextTask(FragmentSplashStart fragmentSplashStart, int mode) {
        this.mode = mode;
        this.splash = fragmentSplashStart;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FragmentSplashStart fragmentSplashStart = this.splash;
        switch (mode) {
            case 0:
                Objects.requireNonNull(fragmentSplashStart);
                return;
            case 1:
                // Polls once a second; moves on when both flags are set or after 15 steps.
                Objects.requireNonNull(fragmentSplashStart);
                int steps = fragmentSplashStart.pendingSteps;
                Handler handler = fragmentSplashStart.handler;
                // Starting from 0, the sixteenth run sees 15, and both flags are then forced to
                // true before moving on.
                if (steps >= 15) {
                    fragmentSplashStart.isAdsReady = true;
                    fragmentSplashStart.isInitialized = true;
                    // Cancels any queued moveNextTask so polling stops once moveNext is scheduled.
                    handler.removeCallbacks(fragmentSplashStart.moveNextTask);
                    new Handler(Looper.getMainLooper()).postDelayed(fragmentSplashStart::moveNext, 500L);
                } else {
                    try {
                        fragmentSplashStart.pendingSteps = steps + 1;
                        if (fragmentSplashStart.isAdsReady && fragmentSplashStart.isInitialized) {
                            handler.removeCallbacks(fragmentSplashStart.moveNextTask);
                            // moveNext runs on the main looper 500 ms later, not through the
                            // fragment's handler.
                            new Handler(Looper.getMainLooper()).postDelayed(fragmentSplashStart::moveNext, 500L);
                        } else {
                            handler.removeCallbacks(fragmentSplashStart.moveNextTask);
                            handler.postDelayed(fragmentSplashStart.moveNextTask, 1000L);
                        }
                    } catch (Exception e) {
                        // The exception is only logged; with no re-post, polling ends here.
                        Log.e("AdsInformation", String.valueOf(e.getMessage()));
                    }
                }
                return;
            default:
                Objects.requireNonNull(fragmentSplashStart);
                return;
        }
    }
}
