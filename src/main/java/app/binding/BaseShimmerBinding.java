package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shared base for loading placeholders wrapped in a ShimmerFrameLayout.
 */
public abstract class BaseShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
    
  /**
   * The zero passed to super means no observable fields are tracked.
   */
  public BaseShimmerBinding(Object bindingComponent, View root, ShimmerFrameLayout shimmerLayout) {
    super(0, root, bindingComponent);
    this.shimmerLayout = shimmerLayout;
  }
}
