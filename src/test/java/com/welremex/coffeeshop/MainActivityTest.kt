/*
 * Robolectric tests that start MainActivity and check its WebView, offline screen, ad filtering,
 * ads start-up and rating dialog. Each call to start() builds a fresh activity. The ads manager,
 * the rating singleton, shared preferences and the blocked-URL map carry over between starts
 * within a test, and the SDK and rating checks depend on that.
 */
package com.welremex.coffeeshop

import android.app.AlertDialog
import android.content.DialogInterface.*
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startsOnlineOrOfflineRetriesAndGoesBack() {
        val web = start().webView
        assertEquals("https://html5.gamedistribution.com/rvvASMiM/aeee5c9270cb498a9cae10349c6e0837/index.html", web.url)
        assertTrue(web.settings.javaScriptEnabled)
        shadowOf(web).setCanGoBack(true)
        (web.context as MainActivity).onBackPressed()
        // With history present, back goes back in the WebView rather than finishing the activity.
        assertEquals(1, shadowOf(web).goBackInvocations)

        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With no active network the activity starts on the offline screen, and back there
        // finishes it.
        network.setDefaultNetworkActive(false)
        val offline = start()
        offline.onBackPressed()
        assertTrue(offline.isFinishing)
        // The retry button is the second child of the first view under the content root.
        val retry = (offline.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1)
        retry.performClick()
        // A retry while offline only shows a toast. Once the network is back, retry loads the same
        // game URL.
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast())
        network.setDefaultNetworkActive(true)
        retry.performClick()
        assertEquals(web.url, offline.webView.url)
    }

    @Test
    fun blocksAdHostsAndLetsTheRestThrough() {
        val web = start().webView
        val urls = listOf("https://doubleclick.net/a", "https://Ads.G.DoubleClick.net/b", "https://x.com/doubleclick.net",
            "https://notdoubleclick.net/", "not a url", null)
        // Only hosts under doubleclick.net get a response, and its empty body reads -1. A path
        // that contains the domain, a lookalike host, a malformed URL and null all pass through as
        // null.
        val blocked = urls.map { web.webViewClient.shouldInterceptRequest(web, it)?.data?.read() }
        assertEquals(listOf(-1, -1, null, null, null, null), blocked)
        // Every URL, null included, is recorded with whether it was blocked.
        assertEquals(urls.zip(blocked.map { it != null }).toMap(), HashMap(urlcache.BlockedUrlCache.results))
        assertTrue(web.settings.domStorageEnabled)
    }

    @Test
    fun startsTheSdkOnceAndLoadsTheBannerAndInterstitial() {
        // The manager is a process-wide singleton, so its started flag is cleared before the first
        // launch.
        val manager = g2.u2_2.c().apply { d = false }
        val activity = start()
        assertEquals(listOf("Started: ready"), ShadowLog.getLogsForTag("MobileAds").map { it.msg })
        // After start-up the manager is marked started, is no longer in progress and has no
        // waiting listeners.
        assertTrue(manager.d && !manager.c && manager.b.isEmpty())
        val banner = activity.findViewById<AdView>(R.id.adView)
        assertNotNull(banner.request)
        assertTrue(banner.listener is MainActivity.AdStatusListener)
        assertNotNull(activity.interstitialAd)
        // A second launch logs nothing new, so the SDK starts only once.
        start()
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size)
    }

    private fun rateDialog(): AlertDialog? {
        // Drains pending main-thread work before launching. The result is the last dialog shown,
        // which can come from an earlier launch.
        shadowOf(Looper.getMainLooper()).idle()
        return start().let { ShadowAlertDialog.getLatestAlertDialog() }
    }

    private fun daysAgo(key: String, days: Int) = app.getSharedPreferences("android_rate_pref_file", 0).edit()
        .putLong(key, System.currentTimeMillis() - days * 86_400_000L).commit()

    @Test
    fun asksOnTheThirdLaunchAfterADayThenLaterWaitsAndRateOpensTheStore() {
        // Installs a fresh rating singleton, while the stored preferences persist.
        c5.a_2.f = c5.a_2(app)
        assertNull(rateDialog())
        assertNull(rateDialog())
        // The first three launches do not ask. After the third, the install date is moved two days
        // back, so the fourth launch asks.
        assertNull(rateDialog().also { daysAgo("android_rate_install_date", 2) })
        val dialog = rateDialog()!!
        val texts = listOf(shadowOf(dialog).title, shadowOf(dialog).message) +
            listOf(BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE).map { dialog.getButton(it).text }
        assertEquals(listOf(R.string.rate_dialog_title, R.string.rate_dialog_message, R.string.rate_dialog_ok,
            R.string.rate_dialog_cancel, R.string.rate_dialog_no).map(app::getString), texts.map { it.toString() })
        dialog.getButton(BUTTON_NEUTRAL).performClick()
        // After Later, the next launch shows no new dialog.
        assertSame(dialog, rateDialog())
        // Moving the remind date four days back makes the next launch ask again.
        daysAgo("android_rate_remind_date", 4)
        val again = rateDialog()!!
        assertNotSame(dialog, again)
        // Rate opens the store page for the package, and later launches show no new dialog.
        again.getButton(BUTTON_POSITIVE).performClick()
        repeat(2) { assertSame(again, rateDialog()) }
        assertEquals("market://details?id=com.welremex.coffeeshop", shadowOf(app).nextStartedActivity.dataString)
    }
}
