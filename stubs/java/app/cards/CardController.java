// Stands in for MoEngage's cards controller (MoEngage Android SDK, cards module, not served): only
// the tag its log messages read. Nothing in the app shows cards (see CategoryFragment).
package app.cards;

public final class CardController {
    public final String tag = "CardsCore_CardController";
}
