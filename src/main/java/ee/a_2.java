package ee;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Firebase Remote Config under its R8 name: {@code c} the activated configs' cache, {@code a}
 * the A/B testing component, if any.
 */
public class a_2 {
    public final Cache c = new Cache();
    public AbtComponent a;

    /** The experiments in the JSON array, one map each. */
    public static List<Map<String, String>> e(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            org.json.JSONObject object = experiments.getJSONObject(i);
            Map<String, String> map = new java.util.HashMap<>();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    /** The activated configs on disk: {@code c} the pending read, {@code b} its file. */
    public static final class Cache {
        public Task<?> c;
        public final Store b = new Store();
    }

    /** A config file: {@code a} clears it. */
    public static final class Store {
        private boolean cleared;

        public synchronized void a() {
            cleared = true;
        }
    }

    /** The A/B testing component: {@code b} replaces the running experiments. */
    public static class AbtComponent {
        public List<Map<String, String>> experiments = new ArrayList<>();

        public void b(List<Map<String, String>> replacement) throws mc.a_2 {
            experiments = replacement;
        }
    }
}
