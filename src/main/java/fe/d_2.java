package fe;

import org.json.JSONArray;

/** Remote config's fetched container under its R8 name: {@code d} its A/B experiments. */
public class d_2 {
    public JSONArray d = new JSONArray();
}
