/*
 * Zero-argument function that returns the Fragment captured at construction on every call;
 * super(0) declares that arity to Lambda.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModel;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModel = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.$this_activityViewModel;
    }
}
