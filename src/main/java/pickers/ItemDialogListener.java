/*
 * Listener for an item dialog that is told of cancellation or of the chosen long value.
 */
package pickers;

public interface ItemDialogListener {

    void onDialogCancelled();

    void onItemSelected(long l);
}
