// Stands in for the older MoEngage cards module's card list adapter under its R8 name (MoEngage
// Android SDK 2.x cards, not served): what a card holder calls to delete a card ({@code g}).
package g.j.a.j.d;

import g.j.a.i.b_2;

public interface a {
    void g(int position, b_2 card);
}
