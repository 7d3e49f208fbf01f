// Stand-in for the Google Mobile Ads SDK (not served here): a native ad; a new one is a blank test ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Assets are fixed, with body, icon and advertiser always null, unlike served ads.
 */
public class NativeAd {
    private String headline = "Test ad";
    private String callToAction = "Open";

    public String getHeadline() { return headline; }

    public String getBody() { return null; }

    public String getCallToAction() { return callToAction; }

    public Image getIcon() { return null; }

    public String getAdvertiser() { return null; }

    /** Releases the ad's assets. */
    public void destroy() {
        headline = null;
        callToAction = null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
