/*
 * Abstract binding base that adds one final root LinearLayoutCompat; its constructor forwards the
 * component and root view to VariableFreeBinding and then keeps the layout for subclasses to read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardRootBinding extends VariableFreeBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;
    
  public BaseCardRootBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
