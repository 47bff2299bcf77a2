package rp;

/**
 * The compiled lambda base (kotlin.jvm.internal.Lambda) under the R8 name the shorts list's
 * delayed steps extend: the constructor takes the arity. It names no function type itself (the
 * subclasses implement their own Function0), as R8's shrunk base does not.
 */
public abstract class m_2 implements java.io.Serializable {
    private final int arity;

    protected m_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
