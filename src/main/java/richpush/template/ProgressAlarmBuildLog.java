/*
 * Returns the template-build log text carrying the rich push template's progress alarm id, read
 * when invoke() runs, so the template must be non-null at that point; the text uses a fixed prefix
 * rather than a builder tag.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;
import templates.RichPushTemplate;

public final class ProgressAlarmBuildLog extends Lambda implements Function0 {
    public final TemplateBuilder builder;
    public final RichPushTemplate alarm;

    public ProgressAlarmBuildLog(TemplateBuilder templateBuilder, RichPushTemplate richPushTemplate) {
        super(0);
        this.builder = templateBuilder;
        this.alarm = richPushTemplate;
    }

    @Override
    public Object invoke() {
        return "RichPush_4.5.1_TemplateBuilder buildTemplate() : progressAlarmId: " + alarm.progressAlarmId;
    }
}
