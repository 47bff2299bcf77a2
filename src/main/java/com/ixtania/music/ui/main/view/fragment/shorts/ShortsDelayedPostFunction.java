/*
 * A no-argument function that, when invoked, builds a ShortsFragmentRunnable from the fragment and
 * the value 18, schedules it on the captured Handler 400 ms later, and returns Unit.
 */
package com.ixtania.music.ui.main.view.fragment.shorts;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import runnable.ShortsFragmentRunnable;

public final class ShortsDelayedPostFunction extends Lambda<Unit> implements Function0<Unit> {
    public final Handler $this_simpleHandler;
    public final ShortsFragment this$0;

    public ShortsDelayedPostFunction(Handler handler, ShortsFragment shortsFragment) {
        super(0);
        this.$this_simpleHandler = handler;
        this.this$0 = shortsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ShortsFragmentRunnable runnable = new ShortsFragmentRunnable(this.this$0, 18);
        // postDelayed only queues the runnable, so invoke returns at once; the runnable runs on
        // the handler's thread after at least 400 ms.
        this.$this_simpleHandler.postDelayed(runnable, 400L);
        return Unit.INSTANCE;
    }
}
