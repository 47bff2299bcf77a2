/*
 * Holds a notification's title, message and summary, hands all three with their names to
 * ParamChecks.checkAllNotNull at construction, and lists them in toString.
 */
package notification;

import androidx.appcompat.app.ParamChecks;
import androidx.work.StringBuilders;

public final class NotificationText {
    public final String message;
    public final String summary;
    public final String title;

    public NotificationText(String str, String str2, String str3) {
        // The check runs before any field is assigned, and each value is paired with the name that
        // matches its field.
        ParamChecks.checkAllNotNull(str, "title", str2, "message", str3, "summary");
        this.title = str;
        this.message = str2;
        this.summary = str3;
    }

    @Override
    public final String toString() {
        // Each field appears after its name in single quotes, and the summary and closing text go
        // through StringBuilders.appendAndBuild.
        return StringBuilders.appendAndBuild(new StringBuilder("NotificationText(title='").append(this.title).append("', message='").append(this.message).append("', summary='"), this.summary, "')");
    }
}
