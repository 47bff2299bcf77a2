package consumers

/** Takes one value (a java.util.function.Consumer the libraries' callbacks implement). */
fun interface Sink {
    fun accept(param: Any?)
}
