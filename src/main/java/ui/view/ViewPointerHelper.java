/*
 * Static wrappers: one returns the system hand pointer icon, the other asks an activity for
 * drag-and-drop permissions for a drag event.
 */
package ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.DragEvent;
import android.view.PointerIcon;

public final class ViewPointerHelper {

    public static PointerIcon getSystemPointerIcon(Context ctx) {
        return PointerIcon.getSystemIcon(ctx, PointerIcon.TYPE_HAND);
    }

    public static void requestDragPermissions(Activity a, DragEvent ev) {
        a.requestDragAndDropPermissions(ev);
    }
}
