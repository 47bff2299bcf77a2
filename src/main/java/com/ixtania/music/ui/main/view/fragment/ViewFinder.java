package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for the hand-written bindings (the view binding library's ViewBindings helper,
 * kept under this name) and one argument check the math helpers share. The lookups search the
 * root's direct children and their subtrees and give null when the id is absent, so a binding
 * can name the missing view.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View requireViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static long checkNonNegative(long value, String role) {
        if (value < 0) {
            throw new IllegalArgumentException(role + " (" + value + ") must be >= 0");
        }
        return value;
    }
}
