/*
 * Records a carousel builder and an image URL and, when invoked, returns the log text announcing
 * an attempt to download that image, prefixed by the builder's tag.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ImageDownloadStartLog extends Lambda implements Function0 {
    public final CarouselTemplateBuilder builder;
    public final String imageUrl;

    public ImageDownloadStartLog(CarouselTemplateBuilder carouselTemplateBuilder, String imageUrl) {
        super(0);
        this.builder = carouselTemplateBuilder;
        this.imageUrl = imageUrl;
    }

    @Override
    public Object invoke() {
        return builder.tag + " run() : Will try to download image: "
                + imageUrl;
    }
}
