package functions

/** A one-value function (AppStartupListener: whether a list of flags holds true). */
interface Evaluator {
    fun evaluate(p0: Any?): Any?
}
