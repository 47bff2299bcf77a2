/*
 * A no-argument function that, when invoked, posts a DeferredActionRunnable on the captured
 * Handler after the fragment's bufferTimeoutMs and returns Unit at once.
 */
package com.ixtania.music.ui.main.view.fragment.shorts;

import android.os.Handler;

import com.ixtania.music.ui.main.view.fragment.DeferredActionRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShortsDelayedRunnableFunction extends Lambda<Unit> implements Function0<Unit> {
    public final int $delayMills;
    public final Handler $this_simpleHandler;
    public final ShortsFragment this$0;

    public ShortsDelayedRunnableFunction(int delayMills, Handler handler, ShortsFragment shortsFragment) {
        super(0);
        this.$this_simpleHandler = handler;
        this.this$0 = shortsFragment;
        this.$delayMills = delayMills;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // $delayMills is only passed on to DeferredActionRunnable, together with the handler and
        // fragment; the posting delay below is bufferTimeoutMs.
        DeferredActionRunnable deferredActionRunnable = new DeferredActionRunnable(this.$delayMills, this.$this_simpleHandler, this.this$0);
        // bufferTimeoutMs is read each time invoke runs, not at construction, so a later change to
        // it on the fragment changes the delay.
        this.$this_simpleHandler.postDelayed(deferredActionRunnable, this.this$0.bufferTimeoutMs);
        return Unit.INSTANCE;
    }
}
