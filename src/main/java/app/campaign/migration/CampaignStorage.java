/*
 * Contract for a campaign store that holds Bundles and CampaignRecords looked up by string key. It
 * covers existence checks, reads, inserts, updates, deletes, counting and clearing, and it also
 * exposes a name, a data check, a version and an enabled flag.
 */
package app.campaign.migration;

import android.os.Bundle;

import java.util.List;

import campaign.payload.CampaignRecord;

public interface CampaignStorage
{
    boolean exists(final String p0);
    
    Bundle getBundle(final String p0);

    int insertBundle(final Bundle p0);

    long insertRecord(final CampaignRecord p0);

    CampaignRecord getRecord(final String p0);

    List<Bundle> getAll();

    int getCount();

    void deleteByKey(final String p0);

    long updateRecord(final CampaignRecord p0, final long p1);

    String getName();

    boolean hasData();

    void setVersion(final int p0);

    void setEnabled(final boolean p0);

    long insertRow(final String p0);

    void clearAll();
}
