/*
 * Supplies the fixed message for rejecting an empty unique id; because it holds no state, one
 * static instance is shared.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUniqueIdLog extends Lambda implements Function0 {
    public static final EmptyUniqueIdLog INSTANCE = new EmptyUniqueIdLog();

    public EmptyUniqueIdLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Unique Id cannot be empty. Not Accepted";
    }
}
