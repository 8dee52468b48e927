/*
 * Keeps each loaded interstitial on the activity and sets it back to null when a load fails, so an
 * earlier ad is not kept after a failure.
 */
package adcallbacks

import com.welremex.coffeeshop.MainActivity
import j2.LoadCallback
import j2.a_2

class InterstitialLoadCallback(private val activity: MainActivity) : LoadCallback() {
    override fun onAdLoaded(ad: a_2) {
        activity.interstitialAd = ad
    }

    override fun onAdFailedToLoad(error: String) {
        activity.interstitialAd = null
    }
}
