/*
 * Continuation object for ChartDetailFragment.checkAllContentDWOrNot. p stores the value it is
 * resumed with and calls that static method again, passing itself so the method can read result
 * and resultLabel.
 */
package com.ixtania.music.ui.main.view.fragment;

import kotlin.jvm.internal.Ref;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.ChartDetailFragment", f = "ChartDetailFragment.kt", l = {2453}, m = "checkAllContentDWOrNot")
public final class ChartDetailCheckContinuation extends kp.d_2 {
    public Ref.BooleanRef ref;
    public Object result;
    public int resultLabel;
    public final ChartDetailFragment fragment;

    public ChartDetailCheckContinuation(ChartDetailFragment fragment, kotlin.coroutines.Continuation<? super ChartDetailCheckContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits, e.g. 2
        // becomes 0x80000002.
        this.resultLabel |= Integer.MIN_VALUE;
        return ChartDetailFragment.checkAllContentDWOrNot(fragment, null, this);
    }
}
