package consts.shared

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object SharedConsts {
    @JvmField var COLUMN_NAME = ""
}
