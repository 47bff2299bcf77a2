/*
 * Abstract binding base whose only added state is a final root LinearLayoutCompat; the constructor
 * passes the component and root view up to VariableFreeBinding, then stores the layout for
 * subclasses such as HeaderSubtitleBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBannerRootBinding extends VariableFreeBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;
    
  public BaseBannerRootBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
