// Stand-in for the Mobile Ads SDK's flags, logging and executors; every flag is off.
package h3

import android.content.Context
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Flag {
    fun d(): Any = false
}

class FlagReader {
    fun a(flag: Flag) = flag.d()
}

object qk {
    val J8 = Flag()

    fun a(context: Context) {}
}

object zl {
    val a = Flag()
    val b = Flag()
}

object j40 {
    fun b(msg: String) = Log.d("Ads", msg)

    fun h(msg: String, throwable: Throwable) = Log.e("Ads", msg, throwable)
}

object z30 {
    val a: Executor = Executors.newCachedThreadPool()
    val b = a
}

class pu
