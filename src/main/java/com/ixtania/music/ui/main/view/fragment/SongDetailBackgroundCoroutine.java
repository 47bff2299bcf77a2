/*
 * Applies the song detail screen's computed backgrounds: a colour drawable on the root layout, the
 * fragment's headingColor on the heading bar, a bitmap drawable behind the collapsing image, and
 * then shows the full gradient view. It runs as a coroutine body; create copies the fragment and
 * both drawables into a new instance and invoke runs that instance at once with Unit. Each view is
 * fetched through the fragment's cached lookup and skipped if absent, so a partial layout still
 * gets the backgrounds it has.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.SongDetailFragment$setArtImageBg$1$1$2", f = "SongDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class SongDetailBackgroundCoroutine extends SuspendLambda implements Function2 {
    // Drawable for the collapsing image view; create passes it on unchanged.
    public final BitmapDrawable bitmapBackground;
    // Drawable for the root layout; create passes it on unchanged.
    public final ColorDrawable colorBackground;
    public final SongDetailFragment fragment;

    public SongDetailBackgroundCoroutine(SongDetailFragment songDetailFragment, ColorDrawable colorDrawable, BitmapDrawable bitmapDrawable, Continuation<? super SongDetailBackgroundCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = songDetailFragment;
        this.colorBackground = colorDrawable;
        this.bitmapBackground = bitmapDrawable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any background changes.
        ResultKt.throwOnFailure(obj);
        RelativeLayout relativeLayout = (RelativeLayout) this.fragment._$_findCachedViewById(R.id.songDetailroot);
        if (relativeLayout != null) {
            relativeLayout.setBackground(this.colorBackground);
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) this.fragment._$_findCachedViewById(R.id.rlHeading);
        if (relativeLayout2 != null) {
            // headingColor is read from the fragment when the body runs, not captured at
            // construction, so its current value is used.
            relativeLayout2.setBackgroundColor(this.fragment.headingColor);
        }
        ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.iv_collapsingImageBg);
        if (imageView != null) {
            imageView.setBackground(this.bitmapBackground);
        }
        View gradientView = this.fragment._$_findCachedViewById(R.id.fullGradient);
        if (gradientView != null) {
            // 0 is View.VISIBLE; the gradient is shown only after the backgrounds behind it have
            // been set.
            gradientView.setVisibility(0);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SongDetailBackgroundCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The same fragment and drawables are reused, so every created instance applies identical
        // backgrounds.
        return (Continuation<Unit>) (Continuation) new SongDetailBackgroundCoroutine(this.fragment, this.colorBackground, this.bitmapBackground, (Continuation) continuation);
    }
}
