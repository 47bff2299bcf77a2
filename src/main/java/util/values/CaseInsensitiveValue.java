/*
 * A StringValue that lowercases its text before returning or comparing it.
 */
package util.values;

public class CaseInsensitiveValue extends StringValue {

    public CaseInsensitiveValue(Object value) {
        super(value, false);
    }

}
