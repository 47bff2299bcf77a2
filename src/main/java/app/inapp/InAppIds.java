/*
 * Holds two integer constants, the second exactly one above the first.
 */
package app.inapp;

public final class InAppIds {

    public static final int firstId = 2131034122;
    public static final int secondId = 2131034123;
}
