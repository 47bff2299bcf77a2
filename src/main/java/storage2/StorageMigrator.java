package storage2;

/**
 * The SDK's migration of its shared preferences and database to the encrypted storage.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class StorageMigrator {
    public final String tag = "Core_StorageMigrator";
}
