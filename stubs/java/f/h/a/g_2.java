package f.h.a;

import android.animation.ObjectAnimator;

/**
 * NineOldAndroids' ObjectAnimator under its R8 name (the lyrics page scrolls with it): G builds an
 * int-valued animator of a target's property, H sets its duration, C starts it. On every API this
 * app runs on the library hands on to the framework's ObjectAnimator, and so does this class.
 */
public final class g_2 {

    private final ObjectAnimator animator;

    private g_2(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static g_2 G(Object target, String propertyName, int... values) {
        return new g_2(ObjectAnimator.ofInt(target, propertyName, values));
    }

    public g_2 H(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void C() {
        animator.start();
    }
}
