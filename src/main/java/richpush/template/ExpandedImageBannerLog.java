/*
 * Pairs an image-banner builder with an expanded image banner template and, when invoked, returns
 * the builder's tag followed by the template in its string form, with a null template printed as
 * null.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;
import templates.ImageBannerTemplate;

public final class ExpandedImageBannerLog extends Lambda implements Function0 {
    public final ImageBannerTemplateBuilder builder;
    public final ImageBannerTemplate template;

    public ExpandedImageBannerLog(ImageBannerTemplateBuilder imageBannerTemplateBuilder,
                                  ImageBannerTemplate imageBannerTemplate) {
        super(0);
        this.builder = imageBannerTemplateBuilder;
        this.template = imageBannerTemplate;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildExpandedImageBanner() : Template: "
                + template;
    }
}
