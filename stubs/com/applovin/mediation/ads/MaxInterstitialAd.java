// Stand-in for the AppLovin MAX SDK (not served here): a full-screen ad whose loads answer on the main looper with a blank ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    /** Fails with 204 "No fill" when MaxAdView.noFill is set; on success isReady becomes true. */
    public void loadAd() {
        final boolean fail = MaxAdView.noFill;
        handler.post(() -> {
            if (fail) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, MaxAdView.noFillError());
                return;
            }
            ad = () -> adUnitId;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() { return ad != null; }

    /** If ready: onAdDisplayed at once, onAdHidden posted on the main looper; not ready afterwards. */
    public void showAd() {
        // Opens no screen: onAdDisplayed runs at once and onAdHidden on a later main-looper turn,
        // where the SDK reports both around a real full-screen ad.
        final MaxAd shown = ad;
        final MaxAdListener l = listener;
        if (shown == null) return;
        ad = null;
        if (l == null) return;
        l.onAdDisplayed(shown);
        handler.post(() -> l.onAdHidden(shown));
    }

    /** Drops pending answers, the loaded ad and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        ad = null;
        listener = null;
    }
}
