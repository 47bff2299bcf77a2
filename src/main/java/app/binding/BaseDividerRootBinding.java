/*
 * Abstract binding base holding two final views, the root LinearLayoutCompat and a divider view;
 * the constructor forwards the component and root view to VariableFreeBinding, then stores both,
 * taking the layout before the divider.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDividerRootBinding extends VariableFreeBinding {
  @NonNull
  public final View dividerView;
  
  @NonNull
  public final LinearLayoutCompat rootLayout;
    
  public BaseDividerRootBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout,
                                   View dividerView) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
  }
}
