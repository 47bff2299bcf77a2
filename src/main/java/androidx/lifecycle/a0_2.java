package androidx.lifecycle;

/**
 * Observer under the name the callbacks implement: E is onChanged.
 */
public interface a0_2<T> extends Observer<T> {
    void E(T value);

    @Override
    default void onChanged(T value) {
        E(value);
    }
}
