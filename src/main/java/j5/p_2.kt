package j5

/** An operation of two arguments. */
interface p_2<P1, P2, R> {
    fun b(p1: P1, p2: P2): R
}
