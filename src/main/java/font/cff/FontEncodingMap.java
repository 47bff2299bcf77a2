/*
 * Glyph-id lookup tables for a CFF charset, in one of two modes fixed at construction. A CID font
 * maps CIDs to glyph ids, while other fonts map codes and names to glyph ids. Each mutator updates
 * the forward and reverse maps together and throws IllegalStateException in the wrong mode.
 */
package font.cff;

import java.util.HashMap;

public abstract class FontEncodingMap {
    public final boolean cidFont;
    /**Map<Gid,Code>*/
    public final HashMap<Integer, Integer> codeByGid = new HashMap<>(250);
    /**Map<Code, Gid>*/
    public final HashMap<Integer, Integer> gidByCode = new HashMap<>(250);
    /**Map<Name, Gid>*/
    public final HashMap<String, Integer> gidByName = new HashMap<>(250);
    /**Map<CID, Gid>*/
    public final HashMap<Integer, Integer> gidByCid = new HashMap<>();
    /**Map<Code, Name>*/
    public final HashMap<Integer, String> nameByCode = new HashMap<>(250);

    public FontEncodingMap(boolean cidFont) {
        this.cidFont = cidFont;
    }

    /**
     * An unmapped code resolves to glyph 0. For example, with only code 65 mapped to gid 3,
     * lookupGid(66) returns 0.
     */
    public final int lookupGid(int code) {
        if (cidFont) {
            throw new IllegalStateException("Not a Type 1-equivalent font");
        }
        Integer gid = gidByCode.get(code);
        if (gid != null) {
            return gid;
        }
        return 0;
    }

    public final void mapCid(int cid, int gid) {
        if (!cidFont) {
            throw new IllegalStateException("Not a CIDFont");
        }
        // Both modes share codeByGid, so here it records the CID as the code for this glyph.
        codeByGid.put(gid, cid);
        gidByCid.put(cid, gid);
    }

    public final void mapGlyph(int code, int gid, String name) {
        if (cidFont) {
            throw new IllegalStateException("Not a Type 1-equivalent font");
        }
        // Remapping an existing code overwrites it, but the old reverse entries stay. For example,
        // after mapGlyph(65, 3, "A") and then mapGlyph(65, 4, "B"), name "A" still points to gid
        // 3.
        codeByGid.put(gid, code);
        gidByCode.put(code, gid);
        gidByName.put(name, gid);
        nameByCode.put(code, name);
    }
}
