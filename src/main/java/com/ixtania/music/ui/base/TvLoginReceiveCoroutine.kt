/*
 * Shows a new TvLoginFragment by adding it to the fl_container view through the given
 * BaseFragment's addFragment. invoke makes a fresh instance through create, which keeps the same
 * fragment, and runs the body at once without suspending. It returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.base

import com.ixtania.music.ui.main.view.fragment.TvLoginFragment
import com.ixtania.myplay.activity.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.ixtania.music.ui.base.BaseFragment\$onAttach\$1\$onReceive\$1",
    f = "BaseFragment.kt",
    l = [],
    m = "invokeSuspend"
)
internal class TvLoginReceiveCoroutine(
    private val baseFragment: BaseFragment,
    completion: Continuation<Any?>?
) :

    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as TvLoginReceiveCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TvLoginReceiveCoroutine(baseFragment,completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {

        var tvLoginFragment = TvLoginFragment()
        // Each run creates and adds a separate TvLoginFragment, so two runs add two fragments.
        baseFragment.addFragment(R.id.fl_container, baseFragment, tvLoginFragment, false)
        return Unit
    }
}
