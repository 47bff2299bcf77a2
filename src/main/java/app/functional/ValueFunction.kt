package app.functional

/** A one-value function (SplashStartupCallback: the transport store's queries). */
interface ValueFunction<I, O> {
    fun apply(collection: I): O
}
