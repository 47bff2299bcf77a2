package runtime;

/**
 * The compiled lambda base (kotlin.jvm.internal.Lambda) under the name the lambdas use.
 */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
