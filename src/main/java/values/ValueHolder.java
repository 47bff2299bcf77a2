package values;

/** Something that holds a value of type V (the comparators' type bound). */
public interface ValueHolder<V> {
}
