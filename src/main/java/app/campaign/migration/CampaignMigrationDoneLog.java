/*
 * Zero-argument function whose result is p_2.c applied to a new StringBuilder, the migrator's tag
 * and the fixed migrateCampaignListTable() completion text.
 */
package app.campaign.migration;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambda.LambdaBase;

public final class CampaignMigrationDoneLog extends LambdaBase implements Function0 {
    public final CampaignMigrator migrator;

    public CampaignMigrationDoneLog(final CampaignMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), this.migrator.tag, " migrateCampaignListTable() : migration completed");
    }
}
