// Stands in for json-simple's parse failure (org.json.simple.parser.ParseException) under the
// shortened name the older requests import; com.github.cliftonlabs:json-simple, which JsonParser
// hands on to, names its failure JsonException, which this wraps.
package vendor.json.core.parser;

/** Text that is not JSON, as {@link JsonParser} reports it (json-simple's parse failure). */
public class ParseException extends Exception {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
