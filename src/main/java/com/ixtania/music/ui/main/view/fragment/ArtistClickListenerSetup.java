/*
 * Coroutine body that wires the click handlers of an ArtistDetailsFragment. invoke builds a fresh
 * instance through m and runs p with Unit. p attaches listeners to the header, back, menu, follow
 * and play-all views, and it hides tvPlay and llDetails2. Apart from those two hidden views, every
 * view is null-checked, so a layout missing one of them is skipped.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment$initClickListener$1", f = "ArtistDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ArtistClickListenerSetup extends kp.k_2 implements Function2 {
    public final ArtistDetailsFragment artistDetailsFragment;

    // The continuation goes to the base class; the fragment is the only state this body keeps.
    public ArtistClickListenerSetup(ArtistDetailsFragment fragment, kotlin.coroutines.Continuation<? super ArtistClickListenerSetup> continuation) {
        super(continuation);
        artistDetailsFragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Unit is passed as the result, so the throwOnFailure check in p always passes on this
        // path.
        return ((ArtistClickListenerSetup) (Object) m((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The scope argument is ignored; only the fragment is copied into the new instance.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ArtistClickListenerSetup(artistDetailsFragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object p0) {
        // throwOnFailure rethrows when p0 carries a failed result, before any view is touched.
        kotlin.ResultKt.throwOnFailure(p0);

        // headerView can still be null at this point, so it is checked before a listener is set.
        View view = artistDetailsFragment.headerView;
        if (view != null) {
            view.setOnClickListener(new a6.i_2(artistDetailsFragment, 9));
        }
        ImageView imageView = (ImageView) artistDetailsFragment._$_findCachedViewById(R.id.ivBack2);
        if (imageView != null) {
            imageView.setOnClickListener(new a6.j_2(artistDetailsFragment, 10));
        }
        ImageView imageView2 = (ImageView) artistDetailsFragment._$_findCachedViewById(R.id.threeDotMenu);
        if (imageView2 != null) {
            // The fragment itself is the OnClickListener for both three-dot menus and both follow
            // views, so its own onClick receives all four.
            imageView2.setOnClickListener(artistDetailsFragment);
        }
        ImageView imageView3 = (ImageView) artistDetailsFragment._$_findCachedViewById(R.id.threeDotMenu2);
        if (imageView3 != null) {
            imageView3.setOnClickListener(artistDetailsFragment);
        }
        ((TextView) artistDetailsFragment._$_findCachedViewById(R.id.tvPlay)).setVisibility(8);
        ((LinearLayoutCompat) artistDetailsFragment._$_findCachedViewById(R.id.llDetails2)).setVisibility(8);
        // The two hides just above call setVisibility(8), which is View.GONE, without a null
        // check, so tvPlay and llDetails2 must be present in the layout when this runs.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) artistDetailsFragment._$_findCachedViewById(R.id.llFollow);
        if (linearLayoutCompat != null) {
            linearLayoutCompat.setOnClickListener(artistDetailsFragment);
        }
        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) artistDetailsFragment._$_findCachedViewById(R.id.llFollowActionBar);
        if (linearLayoutCompat2 != null) {
            linearLayoutCompat2.setOnClickListener(artistDetailsFragment);
        }
        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) artistDetailsFragment._$_findCachedViewById(R.id.llPlayAllArtist);
        if (linearLayoutCompat3 != null) {
            linearLayoutCompat3.setOnClickListener(new com.google.android.material.datepicker.q_2(artistDetailsFragment, 4));
        }
        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) artistDetailsFragment._$_findCachedViewById(R.id.llPlayAllArtistActionBar);
        if (linearLayoutCompat4 != null) {
            linearLayoutCompat4.setOnClickListener(new wb.w_2(artistDetailsFragment, 4));
        }
        // The body never suspends and finishes in one call.
        return Unit.INSTANCE;
    }
}
