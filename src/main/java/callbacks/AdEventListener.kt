/*
 * Ad lifecycle events forwarded to screens; a failure carries the SDK's message.
 */
package callbacks

interface AdEventListener {
    fun onAdLoaded()
    fun onAdFailed(adError: String)
    fun onAdOpened()
    fun onAdClosed()
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression()
}
