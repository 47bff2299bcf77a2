package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for status rows whose outer view is a LinearLayoutCompat.
 */
public abstract class BaseStatusRootBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;
    
  /**
   * Subclasses pass slot 0 of their bindings array as the root layout.
   */
  public BaseStatusRootBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
    super(0, root, bindingComponent);
    this.rootLayout = rootLayout;
  }
}
