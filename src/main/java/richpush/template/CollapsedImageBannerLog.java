/*
 * Pairs an image-banner builder with a collapsed banner template and, when invoked, returns the
 * builder's tag followed by the template in its string form, with a null template printed as null.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;
import templates.CollapsedBannerTemplate;

public final class CollapsedImageBannerLog extends Lambda implements Function0 {
    public final ImageBannerTemplateBuilder builder;
    public final CollapsedBannerTemplate template;

    public CollapsedImageBannerLog(ImageBannerTemplateBuilder imageBannerTemplateBuilder,
                                   CollapsedBannerTemplate collapsedBannerTemplate) {
        super(0);
        this.builder = imageBannerTemplateBuilder;
        this.template = collapsedBannerTemplate;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildCollapsedImageBanner() : Collapsed template: "
                + template;
    }
}
