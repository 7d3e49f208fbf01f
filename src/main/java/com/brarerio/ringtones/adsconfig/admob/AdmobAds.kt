/*
 * Holds the log tag used for native ad messages.
 */
package com.brarerio.ringtones.adsconfig.admob

class AdmobAds {
    val tag = "AdmobNative"
}
