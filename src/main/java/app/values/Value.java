/*
 * Root interface: every value reports an int kind, and the shared empty list, empty map and
 * several IntValue singletons live here as constants.
 */
package app.values;

public interface Value {
    public static final EmptyMap EMPTY_MAP = new EmptyMap();
    public static final EmptyList EMPTY_LIST = new EmptyList();
    /**
     * SEVEN, FIVE and SIX are IntValues whose kind equals the number in their name.
     */
    public static final IntValue SEVEN = new IntValue(7);

    public static final IntValue FIVE = new IntValue(5);
    public static final IntValue SIX = new IntValue(6);


    int kind();

}
