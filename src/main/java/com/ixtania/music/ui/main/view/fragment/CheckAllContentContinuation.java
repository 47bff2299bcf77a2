/*
 * Continuation object for the suspend function AlbumDetailFragment.checkAllContentDWOrNot. It
 * keeps the resumed result, the state label and a BooleanRef across suspension. Resuming re-enters
 * that function with this object.
 */
package com.ixtania.music.ui.main.view.fragment;

import kotlin.jvm.internal.Ref;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment", f = "AlbumDetailFragment.kt", l = 2165, m = "checkAllContentDWOrNot")
public final class CheckAllContentContinuation extends kp.d_2 {
    public final AlbumDetailFragment albumFragment;
    /**
     * Position of the suspended state machine; its high bit is set on resume.
     */
    public int label;
    public Object result;
    /**
     * Boolean state that the suspend function keeps across its suspension point.
     */
    public Ref.BooleanRef state;

    public CheckAllContentContinuation(AlbumDetailFragment fragment, kotlin.coroutines.Continuation<? super CheckAllContentContinuation> continuation2) {
        super((kotlin.coroutines.Continuation) continuation2);
        this.albumFragment = fragment;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // The second argument is null because, on resume, the saved state comes from this
        // continuation and not from the call arguments.
        return AlbumDetailFragment.checkAllContentDWOrNot(this.albumFragment, null, this);
    }

}
