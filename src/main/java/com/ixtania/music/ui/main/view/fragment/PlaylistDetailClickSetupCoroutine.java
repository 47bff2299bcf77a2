/*
 * Wires the click handlers of a PlaylistDetailFragmentDynamic screen: back views, both menu views,
 * both favourite views, both download-all icons and three play-all controls, as a coroutine body.
 * invoke calls create for a fresh instance bound to the same fragment, then runs its body at once
 * with Unit; the body never suspends. The fragment itself handles menu, favourite and download
 * clicks, while the back and play-all views each get a listener object built from the fragment and
 * an integer. Unlike the album screen, there is an extra animated play-all view, llPlayAllAnim.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import clicks.ClickDispatcher;
import app.clicks.ViewClickDispatcher;
import com.airbnb.lottie.LottieAnimationView;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.listener.ClickDispatcher2;
import app.listener.DispatchClickListener;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic$initClickListener$1", f = "PlaylistDetailFragmentDynamic.kt", l = {}, m = "invokeSuspend")
public final class PlaylistDetailClickSetupCoroutine extends SuspendLambda implements Function2 {
    // Fragment whose views are wired; it is also the shared listener, so it must be a
    // View.OnClickListener.
    public final PlaylistDetailFragmentDynamic fragment;

    public PlaylistDetailClickSetupCoroutine(PlaylistDetailFragmentDynamic playlistDetailFragmentDynamic, Continuation<? super PlaylistDetailClickSetupCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = playlistDetailFragmentDynamic;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any listener is attached.
        ResultKt.throwOnFailure(obj);
        PlaylistDynamicModel playlistDynamicModel = PlaylistDetailFragmentDynamic.playlistModel;
        View view = this.fragment.backView;
        // If backView is null no back handler is set and wiring continues with the next view.
        if (view != null) {
            view.setOnClickListener(new com.google.android.material.datepicker.q_2(this.fragment, 18));
        }
        ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.ivBack2);
        if (imageView != null) {
            imageView.setOnClickListener(new ClickDispatcher2(this.fragment, 16));
        }
        // Both menu views, like the paired favourite and download views, go to the fragment's
        // onClick, which tells them apart by the view it receives.
        ImageView imageView2 = (ImageView) this.fragment._$_findCachedViewById(R.id.threeDotMenu);
        if (imageView2 != null) {
            imageView2.setOnClickListener(this.fragment);
        }
        ImageView imageView3 = (ImageView) this.fragment._$_findCachedViewById(R.id.threeDotMenu2);
        if (imageView3 != null) {
            imageView3.setOnClickListener(this.fragment);
        }
        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.ivFavorite);
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.setOnClickListener(this.fragment);
        }
        LottieAnimationView lottieAnimationView4 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.ivFavoriteActionBar);
        if (lottieAnimationView4 != null) {
            lottieAnimationView4.setOnClickListener(this.fragment);
        }
        ((FontAwesomeImageView) this.fragment._$_findCachedViewById(R.id.ivDownloadFullList)).setOnClickListener(this.fragment);
        ((FontAwesomeImageView) this.fragment._$_findCachedViewById(R.id.ivDownloadFullListActionBar)).setOnClickListener(this.fragment);
        // The plain play-all row, its animated counterpart and the action bar row each get a
        // different listener object, so the three can react differently.
        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) this.fragment._$_findCachedViewById(R.id.llPlayAll);
        if (linearLayoutCompat3 != null) {
            linearLayoutCompat3.setOnClickListener(new ViewClickDispatcher(this.fragment, 10));
        }
        LottieAnimationView lottieAnimationView5 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.llPlayAllAnim);
        if (lottieAnimationView5 != null) {
            lottieAnimationView5.setOnClickListener(new DispatchClickListener(this.fragment, 19));
        }
        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) this.fragment._$_findCachedViewById(R.id.llPlayAllActionBar);
        if (linearLayoutCompat4 != null) {
            // Both paths after this check return Unit, so the early return does not change the
            // result.
            linearLayoutCompat4.setOnClickListener(new ClickDispatcher(this.fragment, 16));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is only cast; the new instance is tied to the given continuation.
        return ((PlaylistDetailClickSetupCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment is carried over, so every instance wires the same fragment.
        return (Continuation<Unit>) (Continuation) new PlaylistDetailClickSetupCoroutine(this.fragment, (Continuation) continuation);
    }
}
