// Stand-in for the Mobile Ads SDK's start-up: it completes at once, on the thread that asks.
package g2

import android.content.Context
import h3.FlagReader
import h3.pu

interface InitListener {
    fun onInitializationComplete(status: String)
}

class AdSettings {
    lateinit var completion: Runnable
    fun Z1(callback: Runnable) { completion = callback }
    fun z1(creator: pu) {}
}

class u2_2 {
    val a = Any()
    val e = Any()
    val b = ArrayList<InitListener>()
    var c = false
    var d = false
    lateinit var f: AdSettings

    fun a(context: Context) { f = AdSettings() }
    /**
     * Every listener gets this fixed string as its status, where the SDK passes an
     * InitializationStatus object.
     */
    fun b() = "ready"
    fun e(context: Context) { f.completion.run() }

    companion object {
        private val manager = u2_2()

        fun c() = manager
    }
}

class t2_2(private val manager: u2_2) : Runnable {
    override fun run() = synchronized(manager.a) {
        manager.c = false
        manager.d = true
        manager.b.forEach { it.onInitializationComplete(manager.b()) }
        manager.b.clear()
    }
}

class r2_2(private val manager: u2_2, private val context: Context) : Runnable {
    override fun run() = manager.e(context)
}

class s2_2(manager: u2_2, context: Context) : Runnable by r2_2(manager, context)

class r_2 {
    val c = FlagReader()

    companion object {
        val d = r_2()
    }
}
