/*
 * Holds a zero constant and a one-element array of integer identifiers.
 */
package app.inapp;

public final class InAppStyleIds {

    public static final int zeroId = 0;

    public static final int[] styleableIds = {
            2130969322
    };
}
