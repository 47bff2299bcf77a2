package lambdas;

/**
 * The compiled lambda base (kotlin.jvm.internal.Lambda) under the name the lambdas use; its
 * subclasses implement Function0<Object>, so the result type is fixed to Object.
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    protected Lambda(int arity) {
        super(arity);
    }
}
