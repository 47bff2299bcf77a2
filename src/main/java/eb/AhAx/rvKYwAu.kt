package eb.AhAx

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object rvKYwAu {
    @JvmField var YghliDkQawWk = ""
}
