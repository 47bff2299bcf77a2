package androidx.fragment.app.hLdO

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object eYraKlaxjr {
    @JvmField var ItfRdwlfvKVTkjo = ""
    @JvmField var jfEVHXG = ""
    @JvmField var kqOuHvf = ""
}
