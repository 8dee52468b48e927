// Stand-in for the Mobile Ads SDK's interstitial: loading hands the callback a new ad at once.
package j2

import android.content.Context
import z1.e_2

abstract class LoadCallback {
    abstract fun onAdLoaded(ad: a_2)

    abstract fun onAdFailedToLoad(error: String)
}

class a_2 {
    companion object {
        fun b(context: Context, adUnitId: String, request: e_2, callback: LoadCallback) = callback.onAdLoaded(a_2())
    }
}
