/*
 * Indexes strings both by numeric id and by text, so either direction can be looked up.
 */
package font.cff;

import java.util.HashMap;

public abstract class StringIndexMap {
    public final HashMap<Integer, String> stringById = new HashMap<>(250);
    public final HashMap<String, Integer> idByString = new HashMap<>(250);


    /**
     * If the same string is stored under two ids, idByString keeps only the latest id.
     */
    public final void put(int id, String string) {
        stringById.put(id, string);
        idByString.put(string, id);
    }
}
