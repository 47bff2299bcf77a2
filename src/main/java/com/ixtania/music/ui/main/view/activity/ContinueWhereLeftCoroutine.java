/*
 * Requests the continue-where-left list from SplashActivity when the device is online. invoke
 * makes a copy through m, bound to the same activity, and runs p. p checks connectivity and gets
 * the ContinueWatchViewModel scoped to the activity. It calls fetchContinueWhereLeft with 1 and a
 * HeadItemsItem built from nulls, then observes the returned LiveData with the activity as
 * lifecycle owner. An offline run returns Unit without any request.
 */
package com.ixtania.music.ui.main.view.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixtania.music.data.model.HeadItemsItem;
import com.ixtania.music.utils.ConnectionUtil;

import observer.LambdaObserver;
import app.viewmodel.ContinueWatchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.activity.SplashActivity$callContinueWhereLeftListViewModel$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class ContinueWhereLeftCoroutine extends kp.k_2 implements Function2 {
    public final SplashActivity activity;

    public ContinueWhereLeftCoroutine(SplashActivity splashActivity, kotlin.coroutines.Continuation<? super ContinueWhereLeftCoroutine> continuation) {
        super(continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContinueWhereLeftCoroutine) (Object) m(obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ContinueWhereLeftCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        SplashActivity activity = this.activity;
        // isOnline is called with false; when it returns false, the fetch and the observer are
        // both skipped.
        if (new ConnectionUtil(activity).isOnline(Boolean.FALSE)) {
            // A ViewModelProvider scoped to the activity hands back the same
            // ContinueWatchViewModel on repeated runs while the activity lives.
            LiveData fetchContinueWhereLeft = new ViewModelProvider(activity).get(ContinueWatchViewModel.class).fetchContinueWhereLeft(activity, 1, new HeadItemsItem(null, null, null, 7, null));
            if (fetchContinueWhereLeft != null) {
                // With the activity as lifecycle owner, the observer only gets updates while the
                // activity is active and is removed when it is destroyed; a null LiveData is
                // simply not observed.
                fetchContinueWhereLeft.observe(activity, new LambdaObserver(13));
            }
        }
        return Unit.INSTANCE;
    }
}
