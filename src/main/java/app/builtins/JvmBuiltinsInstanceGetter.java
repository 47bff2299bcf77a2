/*
 * Zero-argument function that calls the owner's pending instance provider once and then clears it,
 * so a second call fails with an AssertionError.
 */
package app.builtins;

import kotlin.jvm.functions.Function0;

import lambda.LambdaBase;

public final class JvmBuiltinsInstanceGetter extends LambdaBase implements Function0 {
    public final JvmBuiltIns owner;

    public JvmBuiltinsInstanceGetter(final JvmBuiltIns owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final JvmBuiltIns owner = this.owner;
        final Function0<JvmBuiltIns.Instance> instanceProvider = owner.instanceProvider;
        if (instanceProvider == null) {
            throw new AssertionError("JvmBuiltins instance has not been initialized properly");
        }
        final JvmBuiltIns.Instance value = instanceProvider.invoke();
        // The provider is cleared only after it returns, so if it throws it stays set.
        owner.instanceProvider = null;
        return value;
    }
}
