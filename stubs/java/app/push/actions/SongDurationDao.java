// Stands in for MoEngage's push payload parser (MoEngage Android SDK, not served), under the name
// its log messages give it: only the tag they read. The tree's push path reads payloads through
// PushBaseController and TemplateParser.
package app.push.actions;

public final class SongDurationDao {
    public final String tag = "SongDurationDao";
}
