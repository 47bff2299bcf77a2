package z9.Ba

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object CBuxswuMVE {
    @JvmField var YrhvJKwu = ""
    @JvmField var jyEav = ""
    @JvmField var trrOlKCW = ""
}
