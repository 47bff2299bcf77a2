/*
 * A concrete, instantiable FontProgram. Its state is the name, top dictionary, charset and
 * charStrings inherited from the base class.
 */
package font.cff;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class CffFontProgram extends FontProgram {

    public CffFontProgram() {
        new LinkedList<>();
        new LinkedList<>();
        new ConcurrentHashMap<>();
    }
}
