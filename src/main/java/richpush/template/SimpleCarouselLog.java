/*
 * Returns the simple carousel log text from the builder's tag and its template's tag, both read
 * when invoke() runs, so builder.template must be non-null at that point.
 */
package richpush.template;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class SimpleCarouselLog extends Lambda implements Function0 {
    public final CarouselTemplateBuilder builder;

    public SimpleCarouselLog(CarouselTemplateBuilder carouselTemplateBuilder) {
        super(0);
        this.builder = carouselTemplateBuilder;
    }

    @Override
    public Object invoke() {
        return builder.tag + " buildSimpleCarousel() : Template: " + builder.template.tag;
    }
}
