package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Firebase Messaging's topic sync under its R8 name. */
public final class k0_2 {
    private k0_2() {
    }

    /** A waiting topic operation: {@code b} completes once it has run. */
    public static final class a_2 {
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
    }
}
