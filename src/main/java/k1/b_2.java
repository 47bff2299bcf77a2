package k1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** androidx's CallbackToFutureAdapter under its R8 name. */
public final class b_2 {
    private b_2() {
    }

    /** The completer a resolver finishes: {@code c} fails the future. */
    public static final class a_2<T> {
        private final CallbackToFutureAdapter.Completer<T> completer;

        public a_2(CallbackToFutureAdapter.Completer<T> completer) {
            this.completer = completer;
        }

        public boolean b(T value) {
            return completer.set(value);
        }

        public boolean c(Throwable error) {
            return completer.setException(error);
        }
    }

    /** Attaches the completer to the work that finishes it; answers a label for the future. */
    public interface c_2<T> {
        Object attachCompleter(a_2<T> completer) throws Exception;
    }
}
