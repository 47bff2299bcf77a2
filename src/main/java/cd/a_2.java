package cd;

import android.util.JsonReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A JSON value reader under its R8 name: {@code a} reads the next value as maps, lists and values. */
public final class a_2 {
    private a_2() {
    }

    public static Object a(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), a(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(a(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    /** {@link #a} under the name AppHelpers calls. */
    public static Object d(JsonReader reader) throws IOException {
        return a(reader);
    }

    /** Reads one value. */
    public interface a_3 {
        Object e(JsonReader reader) throws IOException;
    }
}
