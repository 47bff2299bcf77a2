package androidx.window.layout;

import java.util.List;

/** Jetpack WindowManager's window layout info under its R8 name: the display features of a window. */
public class a0_2 {
    public final List<Object> a;

    public a0_2(List<Object> displayFeatures) {
        this.a = displayFeatures;
    }
}
