package functions

/** A function from one value to another. */
fun interface Mapper {
    fun apply(o: Any?): Any
}
