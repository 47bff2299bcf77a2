package j3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.Locale;

/**
 * media3's Util under its R8 name: {@code o} is formatInvariant, the format in the US locale;
 * {@code l0} chains a future into the next one (transformFutureAsync).
 */
public final class h0_2 {
    private h0_2() {
    }

    public static String o(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    @SuppressWarnings("unchecked")
    public static jc.n_2<?> l0(jc.n_2<?> input, AsyncFunction<Object, Object> next) {
        return jc.i_2.wrap(Futures.transformAsync((ListenableFuture<Object>) input, next, MoreExecutors.directExecutor()));
    }
}
