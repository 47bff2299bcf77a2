/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package listeners;

public interface Callback {

    void onResult();
}
