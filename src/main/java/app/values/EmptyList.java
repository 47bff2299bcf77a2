/*
 * Provides an immutable zero-length list of Values whose kind() is 1. readResolve swaps any
 * deserialized copy for the shared Value.EMPTY_LIST, so that single instance is kept across
 * serialization.
 */
package app.values;

import com.ixtania.music.ui.base.RemoteConfigComponent;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class EmptyList extends AbstractList<Value> implements ValueList, Serializable, RandomAccess {
    private static final long serialVersionUID = 7295439472061642859L;

    private Object readResolve() {
        return Value.EMPTY_LIST;
    }

    @Override
    public final int kind() {
        return 1;
    }

    @Override
    public final Value get(int i) {
        // Any index throws, because the list is always empty.
        throw new IndexOutOfBoundsException(RemoteConfigComponent.concatInt("Index: ", i));
    }

    @Override
    public final int size() {
        return 0;
    }
}
