/*
 * Reports the mobile country code chosen in UserProfileEditProfileFragment, as a coroutine body.
 * The resume value is turned into a HashMap by Helpers.newHashMap, and that same map is passed to
 * two helper calls: the first also gets an empty StringBuilder, the fragment's selectedCountryCode
 * and the key "Action", the second gets "MobileCountrycode", CommonUtils.INSTANCE and "LOGIN".
 * create binds a new instance to the same fragment and invoke runs it at once with Unit.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.utils.CommonUtils;

import app.clicks.Helpers;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.UserProfileEditProfileFragment$initRecyclerView$countryListAdapter$1$1$1", f = "UserProfileEditProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class CountryCodeAnalyticsCoroutine extends SuspendLambda implements Function2 {
    // Source of selectedCountryCode; the field is read when the body runs, so the value sent is
    // the one current at that moment.
    public final UserProfileEditProfileFragment fragment;

    public CountryCodeAnalyticsCoroutine(UserProfileEditProfileFragment userProfileEditProfileFragment, Continuation<? super CountryCodeAnalyticsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = userProfileEditProfileFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes straight to Helpers.newHashMap; the returned map is the one handed
        // to both calls below.
        HashMap hashMapNewHashMap = Helpers.newHashMap(obj);
        androidx.fragment.app.n_2.r(new StringBuilder(""), this.fragment.selectedCountryCode, hashMapNewHashMap, "Action");
        android.support.v4.media.session.e_2.j("MobileCountrycode", hashMapNewHashMap, CommonUtils.INSTANCE, "LOGIN");
        // No suspension point, so the body always finishes in one call with Unit.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CountryCodeAnalyticsCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CountryCodeAnalyticsCoroutine(this.fragment, (Continuation) continuation);
    }
}
