/*
 * Continuation object for MyMixDetailFragment.checkAllContentDWOrNot. p stores the value it is
 * resumed with and calls that static method again, passing itself so the method can read result
 * and resultLabel.
 */
package com.ixtania.music.ui.main.view.fragment;

import kotlin.jvm.internal.Ref;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment", f = "MyMixDetailFragment.kt", l = {1701}, m = "checkAllContentDWOrNot")
public final class MyMixCheckContinuation extends kp.d_2 {
    public Ref.BooleanRef ref;
    public Object result;
    public int resultLabel;
    public final MyMixDetailFragment fragment;

    public MyMixCheckContinuation(MyMixDetailFragment fragment, kotlin.coroutines.Continuation<? super MyMixCheckContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the lower bits of resultLabel are kept, e.g. 1 becomes
        // 0x80000001.
        this.resultLabel |= Integer.MIN_VALUE;
        return MyMixDetailFragment.checkAllContentDWOrNot(fragment, null, this);
    }
}
