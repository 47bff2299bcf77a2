package v8;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook SDK's view observer under its R8 name: {@code b} takes a text field to watch (kept
 * here; the SDK's automatic event matching that reads it is not on).
 */
public class d_2 {
    public final List<EditText> watched = new ArrayList<>();

    public void b(EditText view) {
        if (!watched.contains(view)) watched.add(view);
    }
}
