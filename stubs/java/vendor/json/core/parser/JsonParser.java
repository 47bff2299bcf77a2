package vendor.json.core.parser;

import com.github.cliftonlabs.json_simple.JsonException;
import com.github.cliftonlabs.json_simple.Jsoner;

/**
 * The JSON parser under the shortened name the older requests import: json-simple's parser
 * (com.github.cliftonlabs:json-simple). {@link #parse} gives maps, lists, strings, numbers,
 * booleans or null.
 */
public class JsonParser {

    public Object parse(String json) throws ParseException {
        try {
            return Jsoner.deserialize(json);
        } catch (JsonException e) {
            throw new ParseException(e);
        }
    }
}
