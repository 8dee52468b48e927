/*
 * Hosts a browser game in a full-screen web view when the device is online, and otherwise shows a
 * no-connection layout whose Retry handler checks again. Once the game layout is set, loadGame
 * installs a request filter that answers ad-host requests with an empty body, then starts banner
 * ads, the rating prompt and an interstitial load, in that order. The filter keeps its per-URL
 * decisions in the shared BlockedUrlCache map, so a repeated URL reuses its first decision. Retry
 * and onBackPressed depend on webView, which only loadGame assigns.
 */
package com.welremex.coffeeshop

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.google.android.gms.ads.AdView

import urlcache.BlockedUrlCache
import adfilter.AdHostFilter
import adcallbacks.InitStatusListener
import adcallbacks.InterstitialLoadCallback
import e.g_2

import g2.r2_2
import g2.r_2
import g2.s2_2
import g2.t2_2
import g2.u2_2

import h3.j40
import h3.pu
import h3.qk
import h3.z30
import h3.zl

import java.io.ByteArrayInputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

import z1.c_2
import z1.e_2

class MainActivity : g_2() {
    /**
     * Assigned only in loadGame, so it stays uninitialized while the no-connection layout is
     * shown.
     */
    lateinit var webView: WebView

    override fun onBackPressed() {
        // The no-connection layout never sets up the web view
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            if (isOnline()) {
                loadGame()
            } else setContentView(R.layout.no_connection) }
    /**
     * The public (View) signature is the shape Android requires for a layout onClick handler. When
     * the check fails it stays on the current layout and only shows a toast.
     */
    fun Retry(view: View) {
        if (isOnline()) {
            loadGame()
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_SHORT).show()
            }
        }

    fun loadGame(){
        // The layout must be set before the findViewById calls here and in setAd, because web_view
        // and adView live in activity_main.
        setContentView(R.layout.activity_main)
        // Sticky immersive mode hides the navigation bar. An edge swipe shows it briefly, and it
        // then hides again.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        webView = findViewById(R.id.web_view)
        // The client is installed before loadUrl, so the first page's subresources already pass
        // through the filter.
        webView.webViewClient = AdBlockWebViewClient()
        val web = "https://html5.gamedistribution.com/rvvASMiM/aeee5c9270cb498a9cae10349c6e0837/index.html"
        webView.loadUrl(web)

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        e3.DomStorage.enable(webSettings)
        setAd()
        setAppRater()
        loadInterstitial()
    }
    /**
     * Nested rather than inner, so it holds no reference to the activity. Its only state is the
     * shared BlockedUrlCache map.
     */
    class AdBlockWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?, url: String?
        ): WebResourceResponse? {
            val block: Boolean
            // A cached false also counts as a hit, so allowed URLs are not parsed again. WebView
            // calls this method on a background thread, not the UI thread.
            if (BlockedUrlCache.results.containsKey(url)) {
                block = BlockedUrlCache.results[url]!!
            } else {
                block = try {
                    AdHostFilter.isAdHost(URL(url).host)
                } catch (e: MalformedURLException) {
                    Log.d("WebFilter", e.toString())
                    // A URL that cannot be parsed is let through, and that decision is cached like
                    // any other.
                    false
                }
                BlockedUrlCache.results[url] = block
            }
            return if (block) {
                // The blocked resource gets an empty 200 text response, so the page sees a
                // successful but empty load rather than a network error.
                WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream("".toByteArray()))
            } else super.shouldInterceptRequest(view, url)
        }
    }

    lateinit var mAdView: AdView

    /**
     * Only a caller that takes the manager.a lock while c and d are both false runs the start-up
     * block. Callers that find c set only queue their listener, and any other caller calls b().
     * Must run after activity_main is set.
     */
    fun setAd() {
        // Mobile Ads SDK start-up: listeners queue while it is starting
        val listener = InitStatusListener()
        val manager = u2_2.c()
        var initialize = false
        synchronized(manager.a) {
            if (manager.c) {
                manager.b.add(listener)
            } else if (!manager.d) {
                manager.c = true
                manager.b.add(listener)
                initialize = true
            } else {
                manager.b()
            }
        }
        if (initialize) {
            // Start-up runs outside the manager.a lock and under manager.e, so other callers can
            // still queue listeners while it runs.
            synchronized(manager.e) {
                try {
                    manager.a(this)
                    manager.f.Z1(t2_2(manager))
                    manager.f.z1(pu())
                } catch (e: RemoteException) {
                    j40.h("MobileAdsSettingManager initialization failed", e)
                }
                qk.a(this)
                // Both background branches also need qk.J8, read through r_2.d.c, to be true. If
                // it is false, or neither zl flag is set, start-up runs on this thread.
                if (zl.a.d() as Boolean && r_2.d.c.a(qk.J8) as Boolean) {
                    j40.b("Initializing on bg thread")
                    z30.a.execute(r2_2(manager, this))
                } else if (zl.b.d() as Boolean && r_2.d.c.a(qk.J8) as Boolean) {
                    z30.b.execute(s2_2(manager, this))
                } else {
                    j40.b("Initializing on calling thread")
                    manager.e(this)
                }
            }
        }
        mAdView = findViewById(R.id.adView)
        val adRequest = e_2(e_2.a_2())
        mAdView.a(adRequest)
        mAdView.setAdListener(AdStatusListener())
    }

    class AdStatusListener : c_2()

    /**
     * Stores the thresholds 1, 3 and 3 on the rater and updates the counters in
     * android_rate_pref_file. When rater.a() is true, it shows a three-button dialog.
     */
    private fun setAppRater() {
        val appRater = c5.a_2.b(this)
        appRater.c = 1
        appRater.d = 3
        appRater.e = 3
        // Record the first launch date and count launches
        if (appRater.a.getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_install_date", 0L) == 0L
        ) {
            val editor = appRater.a.getSharedPreferences("android_rate_pref_file", 0).edit()
            editor.putLong("android_rate_install_date", Date().time)
            editor.apply()
        }
        val context = appRater.a
        /**
         * Increments by one on every loadGame, including a successful Retry; a stored 2 becomes 3.
         */
        val launchTimes = context.getSharedPreferences("android_rate_pref_file", 0)
            .getInt("android_rate_launch_times", 0) + 1
        val launchEditor = context.getSharedPreferences("android_rate_pref_file", 0).edit()
        launchEditor.putInt("android_rate_launch_times", launchTimes)
        launchEditor.apply()
        val rater = c5.a_2.f
        /**
         * isFinishing keeps the dialog off an activity that is being torn down, where showing it
         * can throw BadTokenException.
         */
        if (rater.a() && !isFinishing) {
            val options = rater.b
            val sdk = Build.VERSION.SDK_INT
            val builder = AlertDialog.Builder(
                this,
                if (sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1) R.style.CustomLollipopDialogStyle else 0
            )
            builder.setMessage(getString(R.string.rate_dialog_message))
            builder.setTitle(getString(R.string.rate_dialog_title))
            // Because it is not cancelable, the dialog closes only through one of its three
            // buttons.
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.rate_dialog_ok), c5.b_2(options, this))
            builder.setNeutralButton(getString(R.string.rate_dialog_cancel), c5.c_2(this))
            builder.setNegativeButton(getString(R.string.rate_dialog_no), c5.d_2(this))
            builder.create().show()
        }
        val agreeEditor = c5.a_2.b(this).a.getSharedPreferences("android_rate_pref_file", 0).edit()
        agreeEditor.putBoolean("android_rate_is_agree_show_dialog", true)
        /**
         * The agree flag is written only when this is launch 1. On later launches the edit is
         * dropped without being applied.
         */
        if (launchTimes == 1) agreeEditor.apply()
        c5.a_2.b(this).a()
    }
    /**
     * Starts null, and loadInterstitial does not assign it itself.
     */
    var interstitialAd: j2.a_2? = null
    /**
     * The load result arrives asynchronously in InterstitialLoadCallback, which is given this
     * activity. Nothing here shows the ad.
     */
    private fun loadInterstitial() {
        val adRequest = e_2(e_2.a_2())
        j2.a_2.b(this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            InterstitialLoadCallback(this))
    }
    /**
     * From API 23 only Wi-Fi or cellular transports count, so an Ethernet-only active network
     * returns false. Older releases accept any connected active network.
     */
    fun isOnline(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            return cm.activeNetworkInfo?.isConnected ?: false
        }
    }
}
