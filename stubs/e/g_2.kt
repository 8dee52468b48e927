// Stand-in for the support library's base activity, which is not served here: a plain Activity.
package e

import android.app.Activity

open class g_2 : Activity()
