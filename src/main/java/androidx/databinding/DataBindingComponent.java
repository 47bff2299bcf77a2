package androidx.databinding;

/**
 * The app's binding component. The data binding compiler generates this interface with a getter
 * per instance binding adapter; the layouts here use none, so it has no members.
 */
public interface DataBindingComponent {
}
