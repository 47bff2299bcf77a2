package vc;

import java.util.ArrayList;
import java.util.List;

/**
 * Firebase's deferred proxy under its R8 name (Crashlytics' deferred analytics proxy is one): hands each
 * bundle on to its receiver {@code a}; {@code b} the deferred now in force, {@code c} the handlers waiting
 * while it is not available.
 */
public class a_2 {
    public final xc.a_2 a;
    public volatile yc.b_2 b = new yc.c_2();
    public final List<yc.a_2> c = new ArrayList<>();

    public a_2(xc.a_2 receiver) {
        this.a = receiver;
    }
}
