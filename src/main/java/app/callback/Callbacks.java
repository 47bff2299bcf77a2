/*
 * Groups a single nested Listener interface, which declares no methods.
 */
package app.callback;

public class Callbacks {

    public interface Listener {
    }
}
