package storage2;

/**
 * The SDK's file storage under the app's files folder (base folder, saved files and images).
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class FileStorage {
    public final String tag = "Core_FileStorage";
}
