/*
 * Coroutine body that writes a single debug line under the NotificationManager tag and finishes
 * with Unit. It never suspends, so one step completes it.
 */
package app.player;

import com.ixtania.music.utils.CommonUtils;

import coroutine.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinresults.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixtania.music.player.audioplayer.player.ExoPlayer$updateExternalMetadata$1",f = "ExoPlayer.kt",l = {},m = "invokeSuspend")
public final class UpdateMetadataCoroutine extends SuspendLambda implements Function2 {
    public UpdateMetadataCoroutine(Continuation<? super UpdateMetadataCoroutine> continuation) {
        super(continuation);

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Ignores obj and binds a new instance to the completion continuation, so each launch has
        // its own state.
        return (Continuation) new UpdateMetadataCoroutine((Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores obj, builds a new instance for the continuation and runs its body straight away.
        return new UpdateMetadataCoroutine((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CommonUtils companion = CommonUtils.Companion;
        // Dereferences Companion, so a null Companion throws NullPointerException here before
        // anything is logged.
        companion.getClass();
        CommonUtils.logDebugMessage("NotificationManager", "updateExternalMetadata-101-setupPlayerNotification ");
        return Unit.INSTANCE;
    }
}
