/*
 * Listener for a date dialog that is told of cancellation or receives three ints.
 */
package pickers;

public interface DateDialogListener {

    void onDateDialogCancelled();

    void onDateSelected(int i, int j, int k);
}
