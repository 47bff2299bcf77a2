package concurrent

/** Turns an input into a future of its result. */
fun interface AsyncTransform {
    fun apply(input: Any?): ResultFuture<*>
}
