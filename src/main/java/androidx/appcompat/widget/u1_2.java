package androidx.appcompat.widget;

/** AppCompat's tooltip handler under its R8 name: {@code a} hides the tooltip it shows. */
public class u1_2 {
    public boolean showing;

    public void a() {
        showing = false;
    }
}
