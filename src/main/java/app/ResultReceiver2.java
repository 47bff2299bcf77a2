package app;

/**
 * Receives results through a nested callback.
 */
public interface ResultReceiver2<T> {
    /**
     * Called with the result.
     */
    interface ResultCallback<T> {
        /**
         * The callback gets a PlaybackController typed with the receiver's own T.
         */
        void onResult(PlaybackController<T> player);
    }
}
