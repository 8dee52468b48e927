/*
 * Turns on DOM storage in the given WebView settings.
 */
package e3

import android.webkit.WebSettings

object DomStorage {
    /** Games keep progress in DOM storage. */
    fun enable(settings: WebSettings) {
        settings.domStorageEnabled = true
    }
}
