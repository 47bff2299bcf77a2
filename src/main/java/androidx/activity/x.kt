package androidx.activity

/** The edge-to-edge impl for API 29 under its R8 name: as API 28's. */
open class x : u_2()
