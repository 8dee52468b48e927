package e3

import android.webkit.WebSettings

object a_2 {
    /** Games keep progress in DOM storage. */
    fun b(settings: WebSettings) {
        settings.domStorageEnabled = true
    }
}
