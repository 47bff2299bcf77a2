/*
 * Single-method callback invoked after an observed list changes.
 */
package app.ui.bucket.list;

public interface ListObserver {

    void onChanged();

}
