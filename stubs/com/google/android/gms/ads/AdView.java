// Stand-in for the Google Mobile Ads SDK (not served here): a banner view whose loads answer on the main looper with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    // Package-visible so tests can read them by reflection: the last request, pause and destroy state.
    AdRequest request;
    boolean paused;
    boolean destroyed;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    /** Answers later on the main looper, to the listener set at that time. */
    public void loadAd(AdRequest request) {
        // There is no check that a unit id and size are set, where the SDK throws
        // IllegalStateException if loadAd comes before both.
        this.request = request;
        final boolean fail = AdRequest.noFill;
        handler.post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) return;
            if (fail) listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            else listener.onAdLoaded();
        });
    }

    public void resume() { paused = false; }

    public void pause() { paused = true; }

    /** Drops pending load answers. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
