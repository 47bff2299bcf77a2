/*
 * Kotlin Function0 whose invoke returns a message joining the owning CardController's tag with the
 * shown card's string form.
 */
package app.cards;

import kotlin.jvm.functions.Function0;

import model.CardActionItem;

import lambdas.LambdaBase;

public final class CardShownLog extends LambdaBase implements Function0 {

    public final CardController owner;

    public final CardActionItem card;

    public CardShownLog(CardController c, CardActionItem card) {
        super(0);
        this.owner = c;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        // String concatenation prints "null" if card is null.
        return this.owner.tag + " onCardShown() : Card " + card;
    }
}
