/*
 * Holds the suspended state of TvShowDetailsFragment.checkAllContentDWOrNot so the call can resume
 * later: p stores the value it is resumed with and re-enters that static method, passing this
 * object as its continuation.
 */
package com.ixtania.music.ui.main.view.fragment;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment", f = "TvShowDetailsFragment.kt", l = 2611, m = "checkAllContentDWOrNot")
public final class CheckAllContentDWOrNotContinuation extends kp.d_2 {
    public int label;
    public Object result;
    public final TvShowDetailsFragment this$0;

    public CheckAllContentDWOrNotContinuation(TvShowDetailsFragment tvShowDetailsFragment, kotlin.coroutines.Continuation<? super CheckAllContentDWOrNotContinuation> continuation) {
        super(continuation);
        this.this$0 = tvShowDetailsFragment;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, before re-entering with null in place
        // of the original argument.
        this.label |= Integer.MIN_VALUE;
        return TvShowDetailsFragment.checkAllContentDWOrNot(this.this$0, null, this);
    }
}
