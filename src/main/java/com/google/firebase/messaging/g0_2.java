package com.google.firebase.messaging;

/**
 * Firebase Messaging's topics subscriber under its R8 name: {@code h} its topics store (its
 * {@code a()} the next waiting topic operation), {@code g} whether a sync is scheduled or running,
 * {@code h(delay)} schedules one.
 */
public class g0_2 {
    public final Store h = new Store();
    public boolean g;

    public static class Store {
        private final java.util.ArrayDeque<String> operations = new java.util.ArrayDeque<>();

        public synchronized String a() {
            return operations.peek();
        }
    }

    /** Marks a sync scheduled after {@code delaySeconds}. */
    public synchronized void h(long delaySeconds) {
        g = true;
    }
}
