package t3.xK

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object qGqRtHz {
    @JvmField var EBUFL = ""
    @JvmField var itkvEMU = ""
}
