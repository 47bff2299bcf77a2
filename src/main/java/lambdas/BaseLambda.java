package lambdas;

/**
 * The compiled lambda base (kotlin.jvm.internal.Lambda) under the name the lambdas use.
 */
public abstract class BaseLambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected BaseLambda(int arity) {
        super(arity);
    }
}
