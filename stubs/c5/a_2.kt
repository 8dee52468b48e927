// Replacement for the app-rating library: when to ask for a rating, and the dialog's Rate, Later and No buttons.
package c5

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

private const val DAY = 86_400_000L

private fun prefs(context: Context) = context.getSharedPreferences("android_rate_pref_file", 0)

class a_2(val a: Context) {
    // Days since install, launches, days since "later"
    var c = 10
    var d = 10
    var e = 1
    val b: Uri get() = Uri.parse("market://details?id=" + a.packageName)

    // Nothing in this stub records the install date or counts launches, which the library's
    // monitor() does, so a() only reads whatever those keys already hold.
    fun a(): Boolean {
        val prefs = prefs(a)
        val now = System.currentTimeMillis()
        return prefs.getBoolean("android_rate_is_agree_show_dialog", true) &&
            prefs.getInt("android_rate_launch_times", 0) >= d &&
            now - prefs.getLong("android_rate_install_date", 0L) >= c * DAY &&
            now - prefs.getLong("android_rate_remind_date", 0L) >= e * DAY
    }

    companion object {
        lateinit var f: a_2

        fun b(context: Context): a_2 {
            if (!::f.isInitialized) f = a_2(context.applicationContext)
            return f
        }
    }
}

class b_2(private val store: Uri, private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.startActivity(Intent(Intent.ACTION_VIEW, store))
        d_2(context).onClick(dialog, which)
    }
}

class c_2(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
        prefs(context).edit().putLong("android_rate_remind_date", System.currentTimeMillis()).apply()
}

class d_2(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
        prefs(context).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply()
}
