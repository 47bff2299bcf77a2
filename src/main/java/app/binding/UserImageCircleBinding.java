/*
 * Binds a one-image row layout that has nothing to write into its views. Construction maps 2
 * slots, keeps the LinearLayoutCompat root, attaches this binding to the root view and marks it
 * dirty. A later pass only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class UserImageCircleBinding extends SingleImageRowCompatBinding {

   /**
    * One id in slot 1 plus the root in slot 0 make the 2 slots requested. The image view itself is
    * not kept.
    */
   public static final SparseIntArray viewIdMap;

   /**
    * The -1 starting value is replaced with 1 by the constructor's invalidateAll.
    */
   public long dirtyFlags = -1;

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
   }

   public UserImageCircleBinding(View root, DataBindingComponent bindingComponent) {
      super(bindingComponent, root, (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap)[0]);
      this.rootLayout.setTag(null);
      root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      // Called outside the lock and after the flag is set, so the pass it schedules sees pending
      // work.
      requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }
}
