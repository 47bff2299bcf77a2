package com.moengage.core.internal.security.pl

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object TPOXELT {
    @JvmField var NUDjttUJuQKObP = ""
    @JvmField var PGOHLIE = ""
    @JvmField var qFTQnXSqq = ""
    @JvmField var yfQiUkwTacWKLNp = ""
}
