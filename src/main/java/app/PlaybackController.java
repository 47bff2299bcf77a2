package app;

/**
 * What ResultReceiver2's callback is handed: firebase-components' Provider of a T (ResultReceiver2
 * is its Deferred, the callback its DeferredHandler), under the name the callback uses.
 */
public interface PlaybackController<T> extends com.google.firebase.inject.Provider<T> {
}
