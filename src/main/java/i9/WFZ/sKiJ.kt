package i9.WFZ

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object sKiJ {
    @JvmField var PUQzisGgKsaGvb = ""
    @JvmField var sQwvjSxTlDwEU = ""
}
