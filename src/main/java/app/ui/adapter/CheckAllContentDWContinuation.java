/*
 * Continuation for Itype50PagerAdapter.checkAllContentDWOrNot, a static suspending helper that
 * takes the adapter explicitly. It stores the resumed value and re-enters the helper with the same
 * adapter.
 */
package app.ui.adapter;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.ui.main.adapter.Itype50PagerAdapter", f = "Itype50PagerAdapter.kt", l = {975}, m = "checkAllContentDWOrNot")
public final class CheckAllContentDWContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Itype50PagerAdapter this$0;

    public CheckAllContentDWContinuation(Itype50PagerAdapter itype50PagerAdapter, Continuation<? super CheckAllContentDWContinuation> continuation2) {
        super(continuation2);
        this.this$0 = itype50PagerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks re-entry; the two other helper arguments are null here.
        this.label |= Integer.MIN_VALUE;
        return Itype50PagerAdapter.checkAllContentDWOrNot(this.this$0, null, null, this);
    }
}
