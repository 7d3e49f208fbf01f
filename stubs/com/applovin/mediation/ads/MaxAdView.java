// Stand-in for the AppLovin MAX SDK (not served here): a banner view whose loads answer on the main looper with a blank ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    /** Set only by tests: every MaxAdView and MaxInterstitialAd load then fails with 204 "No fill". */
    public static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void loadAd() {
        // Reaches no network and never auto-refreshes as SDK banners do; answers with an ad
        // holding only the unit id, or a 204 failure.
        final boolean fail = noFill;
        handler.post(() -> {
            MaxAdViewAdListener l = listener;
            if (l == null) return;
            if (fail) l.onAdLoadFailed(adUnitId, noFillError());
            else l.onAdLoaded(() -> adUnitId);
        });
    }

    /** Drops pending load answers and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    static MaxError noFillError() {
        return new MaxError() {
            @Override public int getCode() { return 204; }

            @Override public String getMessage() { return "No fill"; }
        };
    }
}
