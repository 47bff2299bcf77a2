/*
 * Groups a button, a text field and a RecyclerView into one immutable holder so the three travel
 * together; the constructor stores each reference as given, with no null checks.
 */
package app.binding;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonEditListHolder {

    public final AppCompatButton button;

    public final EditText editText;

    public final RecyclerView recyclerView;

    public ButtonEditListHolder(AppCompatButton button, EditText editText, RecyclerView recyclerView) {
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }
}
