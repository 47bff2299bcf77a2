package com.c.a;

import android.animation.ObjectAnimator;

/**
 * NineOldAndroids' ObjectAnimator under the other R8 name the newer lyrics page imports: the
 * static a builds an int-valued animator of a target's property, a(long) sets its duration, a()
 * starts it. It hands on to the framework's ObjectAnimator, as the library does on these APIs.
 */
public final class g_2 {

    private final ObjectAnimator animator;

    private g_2(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static g_2 a(Object target, String propertyName, int... values) {
        return new g_2(ObjectAnimator.ofInt(target, propertyName, values));
    }

    public g_2 a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a() {
        animator.start();
    }
}
