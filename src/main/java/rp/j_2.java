package rp;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The compiled function reference base (kotlin.jvm.internal.FunctionReferenceImpl) under the name
 * the references use: b is the bound receiver.
 */
public class j_2 extends FunctionReferenceImpl {
    public final Object b;

    public j_2(int arity, Object receiver, Class<?> owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
        b = receiver;
    }
}
