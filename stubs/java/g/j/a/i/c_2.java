// Stands in for the older MoEngage cards module's card section under its R8 name (MoEngage Android
// SDK 2.x cards, not served): its widgets ({@code d}), what a tap on it opens ({@code e}) and its
// style ({@code c}: background colour {@code a_4}).
package g.j.a.i;

import java.util.List;

import actions.NavigationAction;

public class c_2 {
    public final List<h_2> d;
    public final List<NavigationAction> e;
    public final Style c;

    public c_2(List<h_2> widgets, List<NavigationAction> action, Style style) {
        this.d = widgets;
        this.e = action;
        this.c = style;
    }

    public static class Style {
        public final String a_4;

        public Style(String backgroundColor) {
            this.a_4 = backgroundColor;
        }
    }
}
