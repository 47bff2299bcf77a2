// Stands in for MoEngage's cards sync (MoEngage Android SDK, cards module, not served): only the
// tag its log messages read. MoEngage's servers are not rebuilt, so no cards are synced.
package app.cards;

public final class CardSyncHandler {
    public final String tag = "CardSyncHandler";
}
