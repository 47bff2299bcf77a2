package s7.gL

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object DBcD {
    @JvmField var NTJldIhqgM = ""
    @JvmField var VgMJIXJIcxeG = ""
}
