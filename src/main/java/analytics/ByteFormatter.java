/*
 * Formats a Number as its low byte by passing that byte and the pattern %02x to
 * ComponentFactoryUtils.formatString, and shares one stateless INSTANCE.
 */
package analytics;

import com.ixtania.music.ui.base.ComponentFactoryUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ByteFormatter extends Lambda implements Function1 {
    public static final ByteFormatter INSTANCE = new ByteFormatter();

    public ByteFormatter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // byteValue keeps only the low eight bits, so 300 becomes 44, and an argument that is not
        // a Number throws ClassCastException.
        return ComponentFactoryUtils.formatString(new Object[]{((Number) obj).byteValue()}, 1, "%02x", "format(this, *args)");
    }
}
