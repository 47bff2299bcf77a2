/*
 * Kotlin Function0 whose invoke returns a syncDeletedCards message built from the owning
 * CardSyncHandler's tag and the ID set passed in, printed through the set's toString.
 */
package app.cards;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class SyncDeletedCardsLog extends LambdaBase implements Function0 {


    public final CardSyncHandler owner;

    public final Set<String> ids;

    public SyncDeletedCardsLog(CardSyncHandler owner, Set<String> ids) {
        super(0);
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        return this.owner.tag + " syncDeletedCards() : Deleting cards: " + ids;
    }
}
