package com.google.android.gms.common.sqlite.iQzR

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object zPBLe {
    @JvmField var BotuTdoLFIT = ""
    @JvmField var ZQvM = ""
    @JvmField var kusNiaKDvnn = ""
}
