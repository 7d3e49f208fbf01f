// Stand-in for the Google Mobile Ads SDK (not served here): the AdMob adapter class, used only as a network-extras key.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
