package e3

import android.webkit.WebSettings

object a_2 {
    /** HTML5 games keep their progress in DOM storage. */
    fun b(settings: WebSettings) {
        settings.domStorageEnabled = true
    }
}
