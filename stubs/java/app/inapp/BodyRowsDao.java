// Stands in for the MoEngage in-app module's test in-app handler (not served), under the name its
// log messages give it: only the tag they read. No test in-app comes from MoEngage's servers here.
package app.inapp;

public final class BodyRowsDao {
    public final String logTag = "InApp_7.1.4_TestInAppHandler";
}
