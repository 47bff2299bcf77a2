/*
 * Zero-argument function that returns a new ContextHelper on the stored Context each time invoke
 * is called; it caches nothing.
 */
package app.util2;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public final Context this$0;

    public ServiceFactory(Context context) {
        super(0);
        this.this$0 = context;
    }

    @Override
    public final Object invoke() {
        return new ContextHelper(this.this$0);
    }
}
