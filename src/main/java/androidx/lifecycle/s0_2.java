package androidx.lifecycle;

/**
 * ViewModel under the name the view models extend.
 */
public abstract class s0_2 extends ViewModel {
}
