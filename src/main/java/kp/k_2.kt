@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE")

package kp

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendFunction

/**
 * The compiled suspend lambda base (kotlin.coroutines.jvm.internal.SuspendLambda) under the name
 * the lambdas use: m is create and p is invokeSuspend. It carries no generic Function supertype,
 * so subclasses may implement Function2 raw or with arguments.
 */
abstract class k_2(completion: Continuation<*>?) :
    ContinuationImpl(@Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)), SuspendFunction {

    abstract fun p(result: Any?): Any?

    open fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        super.create(value, completion)

    final override fun invokeSuspend(result: Result<Any?>): Any? = p(result)

    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        m(value, completion)
}
