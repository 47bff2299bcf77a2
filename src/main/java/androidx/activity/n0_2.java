package androidx.activity;

import java.util.HashMap;

/**
 * Map helper shared by the event code (an R8 outline kept under this name): d makes an event
 * map holding one entry.
 */
public final class n0_2 {
    private n0_2() {
    }

    public static HashMap<String, String> d(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
