package androidx.databinding;

/**
 * The binding component under the name some bindings take it by.
 */
public interface c_2 extends DataBindingComponent {
}
