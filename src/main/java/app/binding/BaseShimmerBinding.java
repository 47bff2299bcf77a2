/*
 * Abstract binding base whose single added field is a final ShimmerFrameLayout; the constructor
 * forwards the component and root view to VariableFreeBinding before storing it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class BaseShimmerBinding extends VariableFreeBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
    
  public BaseShimmerBinding(Object bindingComponent, View root, ShimmerFrameLayout shimmerLayout) {
    super(bindingComponent, root, 0);
    this.shimmerLayout = shimmerLayout;
  }
}
