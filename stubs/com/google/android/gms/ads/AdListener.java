// Stand-in for the Google Mobile Ads SDK (not served here): ad lifecycle events; every method is an empty default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdClicked() {}
}
