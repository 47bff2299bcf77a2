/*
 * Coroutine body built for an EventPlayerFragment together with a StreamFailure event. create
 * passes both into a new instance for the given continuation, and invoke runs that instance at
 * once with Unit. The body rethrows a failed resume value and otherwise finishes in one call.
 */
package com.ixtania.music.ui.main.view.fragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import player.StreamFailure;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.EventPlayerFragment$callStreamFailedEvent$1", f = "EventPlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class StreamFailedEventCoroutine extends SuspendLambda implements Function2 {
    // Held so that create can copy it into each new instance.
    public final StreamFailure event;
    public final EventPlayerFragment fragment;

    public StreamFailedEventCoroutine(EventPlayerFragment eventPlayerFragment, StreamFailure streamFailure, Continuation<? super StreamFailedEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = eventPlayerFragment;
        this.event = streamFailure;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StreamFailedEventCoroutine(this.fragment, this.event, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StreamFailedEventCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried by the resume value is rethrown here.
        ResultKt.throwOnFailure(obj);
        // getClass throws a NullPointerException if fragment is null; otherwise the body returns
        // Unit.
        this.fragment.getClass();
        return Unit.INSTANCE;
    }
}
