package androidx.activity

/**
 * activity's SystemBarStyle under its R8 name, as the edge-to-edge impls read it: the bar colour
 * for a light bar [a] and for a dark bar [b].
 */
class p0_2(@JvmField val a: Int, @JvmField val b: Int)
