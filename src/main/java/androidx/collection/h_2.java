package androidx.collection;

/**
 * androidx.collection's SimpleArrayMap under its R8 name, as ExtendableSavedState holds its states.
 */
public class h_2<K, V> extends SimpleArrayMap<K, V> {
    public h_2(int capacity) {
        super(capacity);
    }
}
