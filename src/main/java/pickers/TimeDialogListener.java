/*
 * Listener for a time dialog that is told of cancellation or receives two ints.
 */
package pickers;

public interface TimeDialogListener {

    void onTimeDialogCancelled();

    void onTimeSelected(int i, int j);
}
