package encoding

/** Turns an event into the payload its transport sends (datatransport's Transformer). */
fun interface Converter {
    fun apply(o: Any?): Any
}
