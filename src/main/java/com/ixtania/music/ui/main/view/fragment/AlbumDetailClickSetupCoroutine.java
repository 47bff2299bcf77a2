/*
 * Attaches click handlers to the album detail screen's back, menu, favourite, download-all and
 * play-all controls, as a coroutine body bound to one AlbumDetailFragment. invoke calls create to
 * get a fresh instance for the given continuation, then runs its invokeSuspend at once with Unit.
 * The body has no suspension point, so all wiring happens in that single call. Each view is
 * fetched through the fragment's cached lookup and is wired only if found, so a missing id leaves
 * that control without a handler. Menu, favourite and download views share the fragment itself as
 * their listener.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import clicks.ClickDispatcher;
import com.airbnb.lottie.LottieAnimationView;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;
import app.handlers.ConfirmBackClickListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.listener.DispatchClickListener;
import listener.IndexedClickListener;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment$initClickListener$1", f = "AlbumDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class AlbumDetailClickSetupCoroutine extends SuspendLambda implements Function2 {
    // Owner of the views being wired, and also their listener in several cases, so it must be a
    // View.OnClickListener.
    public final AlbumDetailFragment fragment;

    // The 2 matches the two arguments that invoke accepts: a scope and a continuation.
    public AlbumDetailClickSetupCoroutine(AlbumDetailFragment albumDetailFragment, Continuation<? super AlbumDetailClickSetupCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = albumDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so no listener is attached on a failed
        // start.
        ResultKt.throwOnFailure(obj);
        PlaylistDynamicModel playlistDynamicModel = AlbumDetailFragment.playlistModel;
        View view = this.fragment.backView;
        // backView may be null; in that case no back handler is set and the rest of the wiring
        // still runs.
        if (view != null) {
            view.setOnClickListener(new DispatchClickListener(this.fragment, 8));
        }
        ImageView imageView3 = (ImageView) this.fragment._$_findCachedViewById(R.id.ivBack2);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new ClickDispatcher(this.fragment, 6));
        }
        // The two menu views, like the paired favourite and download views below, go to the
        // fragment's onClick, which receives the clicked view and can tell them apart by id.
        ImageView imageView4 = (ImageView) this.fragment._$_findCachedViewById(R.id.threeDotMenu);
        if (imageView4 != null) {
            imageView4.setOnClickListener(this.fragment);
        }
        ImageView imageView5 = (ImageView) this.fragment._$_findCachedViewById(R.id.threeDotMenu2);
        if (imageView5 != null) {
            imageView5.setOnClickListener(this.fragment);
        }
        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.ivFavorite);
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.setOnClickListener(this.fragment);
        }
        LottieAnimationView lottieAnimationView4 = (LottieAnimationView) this.fragment._$_findCachedViewById(R.id.ivFavoriteActionBar);
        if (lottieAnimationView4 != null) {
            lottieAnimationView4.setOnClickListener(this.fragment);
        }
        FontAwesomeImageView fontAwesomeImageView3 = (FontAwesomeImageView) this.fragment._$_findCachedViewById(R.id.ivDownloadFullList);
        if (fontAwesomeImageView3 != null) {
            fontAwesomeImageView3.setOnClickListener(this.fragment);
        }
        FontAwesomeImageView fontAwesomeImageView4 = (FontAwesomeImageView) this.fragment._$_findCachedViewById(R.id.ivDownloadFullListActionBar);
        if (fontAwesomeImageView4 != null) {
            fontAwesomeImageView4.setOnClickListener(this.fragment);
        }
        // The two play-all rows get different listener objects, each built from the fragment and
        // an integer that is passed on unchanged.
        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) this.fragment._$_findCachedViewById(R.id.llPlayAll);
        if (linearLayoutCompat3 != null) {
            linearLayoutCompat3.setOnClickListener(new ConfirmBackClickListener(this.fragment, 4));
        }
        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) this.fragment._$_findCachedViewById(R.id.llPlayAllActionBar);
        if (linearLayoutCompat4 != null) {
            linearLayoutCompat4.setOnClickListener(new IndexedClickListener(this.fragment, 5));
        }
        // With no suspension the result is always Unit, which signals that the coroutine finished
        // in one step.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope is cast but not used by create; only the continuation decides where the new
        // instance reports back.
        return ((AlbumDetailClickSetupCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment is copied, so every instance created this way wires the same fragment.
        return (Continuation<Unit>) (Continuation) new AlbumDetailClickSetupCoroutine(this.fragment, (Continuation) continuation);
    }
}
