/*
 * Records a carousel builder and an image URL and, when invoked, returns the download-success log
 * text, in which the URL follows the colon with no space between them.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ImageDownloadSuccessLog extends Lambda implements Function0 {
    public final CarouselTemplateBuilder builder;
    public final String imageUrl;

    public ImageDownloadSuccessLog(CarouselTemplateBuilder carouselTemplateBuilder, String imageUrl) {
        super(0);
        this.builder = carouselTemplateBuilder;
        this.imageUrl = imageUrl;
    }

    @Override
    public Object invoke() {
        return builder.tag + " run() : Successfully downloaded image:" + imageUrl;
    }
}
