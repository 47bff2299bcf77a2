/*
 * Callback with separate, argument-free success and failure notifications.
 */
package app.util2;

public interface ResultListener {
    void onFailure();

    void onSuccess();
}
