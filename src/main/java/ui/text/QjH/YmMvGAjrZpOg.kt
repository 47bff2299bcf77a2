package ui.text.QjH

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object YmMvGAjrZpOg {
    @JvmField var cDKl = ""
    @JvmField var cHpVVSjj = ""
}
