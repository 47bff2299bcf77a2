/*
 * Returns the fixed putAttrLocation log prefix from a no-argument function that keeps the
 * PropertiesBuilder passed at construction in this$0.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PutAttrLocationLog extends Lambda implements Function0 {
    public final PropertiesBuilder this$0;

    public PutAttrLocationLog(PropertiesBuilder propertiesBuilder) {
        super(0);
        this.this$0 = propertiesBuilder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_PropertiesBuilder putAttrLocation() ";
    }
}
