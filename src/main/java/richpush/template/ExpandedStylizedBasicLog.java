/*
 * Returns the expanded stylized-basic log text from the builder's tag and its template's tag, both
 * read when invoke() runs, so builder.template must be non-null at that point.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ExpandedStylizedBasicLog extends Lambda implements Function0 {
    public final StylizedBasicTemplateBuilder builder;

    public ExpandedStylizedBasicLog(StylizedBasicTemplateBuilder stylizedBasicTemplateBuilder) {
        super(0);
        this.builder = stylizedBasicTemplateBuilder;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildExpandedStylizedBasic() : Template: "
                + builder.template.tag;
    }
}
