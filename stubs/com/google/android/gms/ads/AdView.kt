// Stand-in for the Mobile Ads SDK's banner view: it keeps the request and the listener, and shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import z1.c_2
import z1.e_2

/**
 * A plain View here, whereas the SDK's AdView is a ViewGroup that loads and displays ads.
 */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var request: e_2? = null
    var listener: c_2? = null

    fun a(request: e_2) { this.request = request }

    fun setAdListener(listener: c_2) { this.listener = listener }
}
