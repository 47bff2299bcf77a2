@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendFunction

/**
 * The compiled suspend lambda base (kotlin.coroutines.jvm.internal.SuspendLambda) for the lambdas
 * written in Java. It carries no generic Function supertype, so subclasses may implement
 * Function2 raw, as they do. The arity (2 when not given: receiver plus continuation) is kept for
 * nothing but the constructor form the lambdas call.
 */
abstract class SuspendLambda(@Suppress("UNUSED_PARAMETER") arity: Int, completion: Continuation<*>?) :
    ContinuationImpl(@Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)), SuspendFunction {

    constructor(completion: Continuation<*>?) : this(2, completion)
}
