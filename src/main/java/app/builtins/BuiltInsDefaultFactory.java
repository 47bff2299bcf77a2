/*
 * Zero-argument function that builds a new JvmBuiltIns.Instance from the captured module on each
 * call.
 */
package app.builtins;

import kotlin.jvm.functions.Function0;

import lambda.LambdaBase;
import model.ModuleDescriptor;
import session.ModuleImpl;

public final class BuiltInsDefaultFactory extends LambdaBase implements Function0 {
    public final ModuleDescriptor source;
    public final boolean isDefault;

    public BuiltInsDefaultFactory(final ModuleImpl source) {
        super(0);
        this.source = source;
        // The flag is always true, because the constructor takes no value for it.
        this.isDefault = true;
    }

    @Override
    public final Object invoke() {
        return new JvmBuiltIns.Instance(this.source, this.isDefault);
    }
}
