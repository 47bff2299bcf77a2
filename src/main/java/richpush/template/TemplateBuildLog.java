/*
 * Turns a template state into the build log text with a fixed prefix rather than the builder's
 * tag; the state prints in its string form, and a null state prints as null.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;
import templates.TemplateState;

public final class TemplateBuildLog extends Lambda implements Function0 {
    public final TemplateBuilder builder;
    public final TemplateState template;

    public TemplateBuildLog(TemplateBuilder templateBuilder, TemplateState template) {
        super(0);
        this.builder = templateBuilder;
        this.template = template;
    }

    @Override
    public Object invoke() {
        return "RichPush_4.5.1_TemplateBuilder buildTemplate() : Template: " + template;
    }
}
