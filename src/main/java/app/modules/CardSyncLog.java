/*
 * Stateless Function0 whose invoke returns the card manager's fixed log prefix for syncing
 * campaigns, ending in ": ".
 */
package app.modules;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class CardSyncLog extends LambdaBase implements Function0 {
    public static final CardSyncLog INSTANCE = new CardSyncLog();

    public CardSyncLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_CardManager syncCampaignsIfRequired(): ";
    }
}
