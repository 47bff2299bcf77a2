/*
 * Returns the collapsed progress template log text from the builder's tag and its template's id,
 * both read when invoke() runs, so builder.template must be non-null at that point.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class CollapsedProgressTemplateLog extends Lambda implements Function0 {
    public final ProgressTemplateBuilder builder;

    public CollapsedProgressTemplateLog(ProgressTemplateBuilder progressTemplateBuilder) {
        super(0);
        this.builder = progressTemplateBuilder;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildCollapsedProgressTemplate() : Template: "
                + builder.template.id;
    }
}
