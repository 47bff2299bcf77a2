/*
 * Holds a response code, a debug message and a list, each set once in the constructor; the list is
 * kept as given, not copied.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

public final class ResultHolder {
    public final String debugMessage;
    public final List purchases;
    public final int responseCode;

    public ResultHolder(String debugMessage, int responseCode, ArrayList purchases) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.purchases = purchases;
    }
}
