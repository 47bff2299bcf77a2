package jc;

import com.google.common.util.concurrent.AbstractFuture;

/** Guava's settable future under its R8 name: {@code set} completes it. */
public class k_2 extends AbstractFuture<Object> implements n_2<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
