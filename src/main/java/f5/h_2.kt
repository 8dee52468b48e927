package f5

import j5.p_2

/** The empty context. */
object h_2 : f_2 {
    override fun <E : f_2.a_2> get(key: f_2.b_2<E>): E? = null

    override fun <R> fold(initial: R, operation: p_2<R, f_2.a_2, R>): R = initial

    override fun minusKey(key: f_2.b_2<*>): f_2 = this
}
