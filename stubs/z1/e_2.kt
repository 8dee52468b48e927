// Stand-in for the Mobile Ads SDK's ad request and ad listener.
package z1

class e_2(val builder: a_2) {
    class a_2
}

open class c_2
