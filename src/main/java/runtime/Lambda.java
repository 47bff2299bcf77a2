package runtime;

/**
 * The compiled lambda base (kotlin.jvm.internal.Lambda) under the name the lambdas use.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected Lambda(int arity) {
        super(arity);
    }
}
