/*
 * Returns the collapsed timer template log text from the builder's tag and its template's id, read
 * when invoke() runs, so builder.template must be non-null at that point.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class CollapsedTimerTemplateLog extends Lambda implements Function0 {
    public final ProgressTemplateBuilder builder;

    public CollapsedTimerTemplateLog(ProgressTemplateBuilder progressTemplateBuilder) {
        super(0);
        this.builder = progressTemplateBuilder;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildCollapsedTimerTemplate() : Template: " + builder.template.id;
    }
}
