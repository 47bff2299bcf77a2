package database;

/** Base of the filter comparators (RangeComparator); they read no cursor themselves. */
public class CursorReader {
}
