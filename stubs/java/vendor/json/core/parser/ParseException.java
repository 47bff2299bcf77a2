package vendor.json.core.parser;

/** Text that is not JSON, as {@link JsonParser} reports it (json-simple's parse failure). */
public class ParseException extends Exception {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
