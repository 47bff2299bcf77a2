/*
 * Holds the suspended state of the fragment's static checkAllContentDWOrNot so that the call can
 * resume. When resumed, invokeSuspend stores the delivered value in result, sets the top bit of
 * stateFlags and calls checkAllContentDWOrNot again with this continuation as its last argument.
 * The Boolean holder and the fragment are kept here across the suspension.
 */
package com.ixtania.music.ui.main.view.fragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic", f = "PlaylistDetailFragmentDynamic.kt", l = {2591}, m = "checkAllContentDWOrNot")
public final class PlaylistDetailDwCheckContinuation extends ContinuationImpl {
    // Boolean holder kept across the suspension; nothing in this class reads or writes it.
    public Ref.BooleanRef currentState;
    public final PlaylistDetailFragmentDynamic fragment;
    public Object result;
    // Integer.MIN_VALUE is the sign bit, 0x80000000, so OR-ing it sets only that bit and keeps the
    // lower bits as they were.
    public int stateFlags;

    public PlaylistDetailDwCheckContinuation(PlaylistDetailFragmentDynamic playlistDetailFragmentDynamic, Continuation<? super PlaylistDetailDwCheckContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = playlistDetailFragmentDynamic;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        // null is passed for the second argument; this continuation carries the stored result and
        // stateFlags into the call.
        return PlaylistDetailFragmentDynamic.checkAllContentDWOrNot(this.fragment, null, this);
    }
}
