/*
 * Kotlin Function0 whose invoke returns a syncCardStats message built from the owning
 * CardSyncHandler's tag and the ID set passed in, printed through the set's toString.
 */
package app.cards;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class SyncCardStatsLog extends LambdaBase implements Function0 {

    public final CardSyncHandler owner;
    public final Set<String> ids;

    public SyncCardStatsLog(CardSyncHandler owner, Set<String> ids) {
        super(0);
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        return this.owner.tag + " syncCardStats() : Will sync stats for ids: " + ids;
    }
}
