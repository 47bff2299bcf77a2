/*
 * Coroutine body that wires the click handlers of ChartDetailFragment's controls, both in the
 * content header and in the action bar: header, back, menu, favorite, download and play-all.
 * invoke gets a fresh instance from m and runs p with Unit. p looks each view up by id through the
 * fragment's view cache and attaches a listener only when the lookup returns a view, so it must
 * run after those views exist. Menu, favorite and download views use the fragment itself as
 * listener. Header, back and play-all views get dispatcher objects that carry the fragment and an
 * int.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher4;
import app.ui.listeners.ViewClickDispatcher;
import app.ui.listeners.ViewClickDispatcher2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.ChartDetailFragment$initClickListener$1", f = "ChartDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ChartDetailClickListenersLambda extends kp.k_2 implements Function2 {
    public final ChartDetailFragment fragment;

    public ChartDetailClickListenersLambda(ChartDetailFragment fragment, kotlin.coroutines.Continuation<? super ChartDetailClickListenersLambda> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChartDetailClickListenersLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ChartDetailClickListenersLambda(fragment, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PlaylistDynamicModel model = ChartDetailFragment.currentPlaylist;
        View view = this.fragment.headerView;
        // i is shared by the header dispatcher and the action-bar play-all dispatcher; changing it
        // changes both.
        int i = 7;
        // headerView is read from a fragment field rather than the view cache, and is skipped
        // while null.
        if (view != null) {
            view.setOnClickListener(new ViewClickDispatcher(fragment, i));
        }
        View view2 = (ImageView) this.fragment._$_findCachedViewById(R.id.ivBack2);
        if (view2 != null) {
            view2.setOnClickListener(new ClickDispatcher(fragment, 5));
        }
        // These six views all route to the fragment's own onClick, so that one handler receives
        // clicks from all six.
        View view3 = (ImageView) this.fragment._$_findCachedViewById(R.id.threeDotMenu);
        if (view3 != null) {
            view3.setOnClickListener(this.fragment);
        }
        View view4 = (ImageView) this.fragment._$_findCachedViewById(R.id.threeDotMenu2);
        if (view4 != null) {
            view4.setOnClickListener(this.fragment);
        }
        View view5 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.ivFavorite);
        if (view5 != null) {
            view5.setOnClickListener(this.fragment);
        }
        View view6 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.ivFavoriteActionBar);
        if (view6 != null) {
            view6.setOnClickListener(this.fragment);
        }
        View view7 = (FontAwesomeImageView) this.fragment._$_findCachedViewById(R.id.ivDownloadFullList);
        if (view7 != null) {
            view7.setOnClickListener(this.fragment);
        }
        View view8 = (FontAwesomeImageView) this.fragment._$_findCachedViewById(R.id.ivDownloadFullListActionBar);
        if (view8 != null) {
            view8.setOnClickListener(this.fragment);
        }
        // The two play-all buttons get different dispatcher classes and ints: 8 here, and i (7)
        // for the action bar.
        View view9 = (LinearLayoutCompat) this.fragment._$_findCachedViewById(R.id.llPlayAll);
        if (view9 != null) {
            view9.setOnClickListener(new ClickDispatcher4(fragment, 8));
        }
        View view10 = (LinearLayoutCompat) this.fragment._$_findCachedViewById(R.id.llPlayAllActionBar);
        if (view10 != null) {
            view10.setOnClickListener(new ViewClickDispatcher2(fragment, i));
        }
        return Unit.INSTANCE;
    }
}
