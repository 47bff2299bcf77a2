/*
 * Coroutine body that records a download state code on one item from two captured flags.
 * isAllDownload sets "2". Failing that, isOneNotOffline sets "4" and may send a one-time hero
 * section broadcast. With neither flag, the code is "0". create copies the flags, the item and the
 * adapter into each new instance.
 */
package app.ui.adapter;

import android.content.Intent;

import com.ixtania.music.data.model.BodyDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import broadcast.BroadcastSender;
import kotlin.coroutines.Continuation;
import coroutine.DebugMetadata;
import coroutine.SuspendLambda;
import result.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.util2.AdUnitProvider;

@DebugMetadata(c = "com.ixtania.music.ui.main.adapter.Itype50PagerAdapter$setIsAllDownloadImage$2", f = "Itype50PagerAdapter.kt", l = {}, m = "invokeSuspend")
public final class SetAllDownloadImageCoroutine extends SuspendLambda implements Function2 {
    public final boolean $isAllDownload;
    public final BodyDataItem $item;
    public final boolean $isOneNotOffline;
    public final Itype50PagerAdapter this$0;

    public SetAllDownloadImageCoroutine(boolean z, BodyDataItem bodyDataItem, boolean z2, Itype50PagerAdapter itype50PagerAdapter, Continuation<? super SetAllDownloadImageCoroutine> continuation2) {
        super(continuation2);
        this.$isAllDownload = z;
        this.$item = bodyDataItem;
        this.$isOneNotOffline = z2;
        this.this$0 = itype50PagerAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetAllDownloadImageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation) new SetAllDownloadImageCoroutine(this.$isAllDownload, this.$item, this.$isOneNotOffline, this.this$0, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // isAllDownload is checked first, so with both flags true the code is "2" and no broadcast
        // is sent.
        if (this.$isAllDownload) {
            BodyDataItem bodyDataItem = this.$item;
            // A null item skips the state update in every branch; the broadcast step still runs.
            if (bodyDataItem != null) {
                bodyDataItem.setDownloading("2");
            }
        } else if (this.$isOneNotOffline) {
            BodyDataItem bodyDataItem2 = this.$item;
            if (bodyDataItem2 != null) {
                bodyDataItem2.setDownloading("4");
            }
            AdUnitProvider adUnitProvider = AdUnitProvider.INSTANCE;
            // refreshHeroSection works as a one-shot switch: the "HeroSection" broadcast goes out
            // once through the adapter's context, then the flag is cleared so later runs skip it
            // until it is set again.
            if (AdUnitProvider.refreshHeroSection) {
                Intent intent = new Intent("HeroSection");
                BroadcastSender.getInstance(this.this$0.context).sendBroadcast(intent);
                AdUnitProvider.refreshHeroSection = false;
            }
        } else {
            BodyDataItem bodyDataItem3 = this.$item;
            if (bodyDataItem3 != null) {
                bodyDataItem3.setDownloading("0");
            }
        }
        return Unit.INSTANCE;
    }
}
