/*
 * Pairs an image-banner builder with an image banner template and, when invoked, returns the
 * builder's tag and the template payload for the expanded banner-with-text build, with a null
 * template printed as null.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;
import templates.ImageBannerTemplate;

public final class ExpandedImageBannerTextLog extends Lambda implements Function0 {
    public final ImageBannerTemplateBuilder builder;
    public final ImageBannerTemplate template;

    public ExpandedImageBannerTextLog(ImageBannerTemplateBuilder imageBannerTemplateBuilder,
                                      ImageBannerTemplate imageBannerTemplate) {
        super(0);
        this.builder = imageBannerTemplateBuilder;
        this.template = imageBannerTemplate;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildExpandedImageBannerText() : Template payload: "
                + template;
    }
}
