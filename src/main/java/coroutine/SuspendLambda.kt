@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendFunction

/**
 * The compiled suspend lambda base (kotlin.coroutines.jvm.internal.SuspendLambda) under the name
 * the lambdas use. It carries no generic Function supertype, so subclasses may implement
 * Function2 raw.
 */
abstract class SuspendLambda(completion: Continuation<*>?) :
    ContinuationImpl(@Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)), SuspendFunction
