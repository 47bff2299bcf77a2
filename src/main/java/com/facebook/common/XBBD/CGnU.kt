package com.facebook.common.XBBD

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object CGnU {
    @JvmField var SPoWu = ""
    @JvmField var dHv = ""
    @JvmField var viGLALCyVQqGtrm = ""
}
