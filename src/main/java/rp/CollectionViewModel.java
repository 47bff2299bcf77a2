package rp;

/**
 * The compiled lambda base (kotlin.jvm.internal.Lambda) under the R8 name the SDK's log-message
 * lambdas extend.
 */
public abstract class CollectionViewModel<R> extends kotlin.jvm.internal.Lambda<R> {
    protected CollectionViewModel(int arity) {
        super(arity);
    }
}
