package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for feed rows whose outer view is a LinearLayoutCompat.
 */
public abstract class BaseFeedRootBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;
    
  /**
   * Subclasses pass slot 0 of their bindings array as the root layout.
   */
  public BaseFeedRootBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
    super(0, root, bindingComponent);
    this.rootLayout = rootLayout;
  }
}
