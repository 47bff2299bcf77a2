package com.google.android.gms.measurement.internal;

import java.util.Collection;

/** A collection helper under its R8 name: {@code a} the size. */
public final class a_2 {
    private a_2() {
    }

    public static int a(Collection<?> items) {
        return items == null ? 0 : items.size();
    }
}
