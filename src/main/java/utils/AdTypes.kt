package utils

/**
 * Remote config "bannerMain": 0 none, 1 collapsible AdMob, 2 AdMob, 3 AppLovin.
 */
var bannerAdType = 1

/**
 * Remote config "interSetting": 1 AdMob, 2 AppLovin.
 */
var interstitialAdType = 1
