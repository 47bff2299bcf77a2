package in.dortarix.hypersdk.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's (hypersdk) view inflater, which is not served: it keeps, by
 * method name, what the SDK's screen does on a tap, and runs it when the app hands it a click
 * ({@link #i}).
 */
public class InflateView {

    private final Map<String, View.OnClickListener> handlers = new HashMap<>();

    /** Registers what a tap on a view bound to [method] does. */
    public void on(String method, View.OnClickListener handler) {
        handlers.put(method, handler);
    }

    /** A tap on the anchor of one of the SDK screen's menus (R8 name): the menu shows. */
    public static void a(android.widget.PopupMenu menu, View anchor) {
        menu.show();
    }

    /** A tap on [view], bound to [method] of [inflateView]: its handler runs, if one is registered. */
    public static void i(InflateView inflateView, String method, View view) {
        View.OnClickListener handler = inflateView.handlers.get(method);
        if (handler != null) {
            handler.onClick(view);
        }
    }

    /** The inflater's posted step (R8 name) that lays out the SDK's screen; there is none here. */
    public static void l(InflateView inflateView) {
    }
}
