package app.text

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object ColumnNames {
    @JvmField var TITLES_PREFIX = ""
    @JvmField var trailingColumn = ""
}
