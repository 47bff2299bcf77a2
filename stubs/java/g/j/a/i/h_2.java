// Stands in for the older MoEngage cards module's widget under its R8 name (MoEngage Android SDK
// 2.x cards, not served): its id/slot ({@code a_4}), type ({@code b}), text or image URL ({@code c})
// and what a tap opens ({@code e}).
package g.j.a.i;

import java.util.List;

import actions.NavigationAction;
import g.j.a.i.j.e_2;

public class h_2 {
    public final int a_4;
    public final e_2 b;
    public final String c;
    public final List<NavigationAction> e;

    public h_2(int id, e_2 type, String text, List<NavigationAction> action) {
        this.a_4 = id;
        this.b = type;
        this.c = text;
        this.e = action;
    }

    @Override
    public String toString() {
        return "Widget(id=" + a_4 + ", type=" + b + ", content=" + c + ")";
    }
}
