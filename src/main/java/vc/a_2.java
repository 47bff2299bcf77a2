package vc;

import android.os.Bundle;

/** Crashlytics' deferred analytics proxy under its R8 name: hands each bundle on to its receiver {@code a}. */
public class a_2 {
    public final xc.a_2 a;

    public a_2(xc.a_2 receiver) {
        this.a = receiver;
    }
}
