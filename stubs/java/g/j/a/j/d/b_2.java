// The older MoEngage cards module's card view holder base under its R8 name (MoEngage Android SDK
// 2.x cards, not served): the cards UI's own base holder (ui.cards.CardViewHolder).
package g.j.a.j.d;

import android.view.View;

import ui.cards.CardViewHolder;

public class b_2 extends CardViewHolder {
    public b_2(View view) {
        super(view);
    }
}
