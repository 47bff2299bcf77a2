package com.ixtania.music.ui.base

import app.state.Resource
import kotlin.coroutines.Continuation

/** A page's call answered: the page may start its next call (its in-progress flag is cleared). */
class ResourceSuccessTask(
    private val resource: Resource<*>,
    private val activity: BaseActivity,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        ResourceSuccessTask(resource, activity, completion as Continuation<*>?).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        (ResourceSuccessTask(resource, activity, completion) as Continuation<Unit>)

    override fun p(result: Any?): Any? {
        activity.isCallInProgress = false
        return Unit
    }
}
