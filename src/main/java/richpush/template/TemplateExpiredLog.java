/*
 * Returns the expiry log text for a rich push template; the text begins with a space and carries
 * no tag, and a null template prints as null.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;
import templates.RichPushTemplate;

public final class TemplateExpiredLog extends Lambda implements Function0 {
    public final RichPushTemplate template;

    public TemplateExpiredLog(RichPushTemplate richPushTemplate) {
        super(0);
        this.template = richPushTemplate;
    }

    @Override
    public Object invoke() {
        return " shouldBuildTemplate() : template has expired " + template + ".";
    }
}
