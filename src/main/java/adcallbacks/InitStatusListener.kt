/*
 * Logs the ads start-up status as "Started: <status>" under the MobileAds tag.
 */
package adcallbacks

import android.util.Log
import g2.InitListener

class InitStatusListener : InitListener {
    override fun onInitializationComplete(status: String) {
        Log.d("MobileAds", "Started: $status")
    }
}
