/*
 * Abstract binding base that stores a final root LinearLayoutCompat for subclasses such as
 * UserTitleItemBinding, after passing the component and root view to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderRootBinding extends VariableFreeBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;
    
  public BaseHeaderRootBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
