/*
 * Binds a sheet layout built around a web view. The public constructor maps the views once into
 * eight slots. The private one passes five of them to WebSheetBaseBinding in its parameter order,
 * casts the rest, clears the tag on the coordinator layout at slot 0, tags the root with this
 * binding and calls p().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.myplay.activity.R;

public final class WebSheetBinding extends WebSheetBaseBinding{
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.appBarLayout, 1);
        idIndexMap.put(R.id.cancelBtn, 2);
        idIndexMap.put(R.id.nameToolbar, 3);
        idIndexMap.put(R.id.bottomSheet, 4);
        idIndexMap.put(R.id.webView, 5);
        idIndexMap.put(R.id.extraSpace, 6);
        idIndexMap.put(R.id.progressBar, 7);

    }


    public WebSheetBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // There are eight slots: the root at 0 and seven ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idIndexMap));
    }

    // Views are mapped once and handed to the base constructor.
    private WebSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are picked out of slot order to fit the base parameters. For example,
        // R.id.extraSpace maps to slot 6, is passed third and lands in extraSpaceView, while
        // R.id.webView at slot 5 is passed last into webView.
        super(bindingComponent, root,
                (AppBarLayout) bindings[1],
                (ImageButton) bindings[2],
                (View) bindings[6],
                (ProgressBar) bindings[7],
                (WebView) bindings[5]);

        // the other mapped views are only type-checked here
        RelativeLayout bottomSheet = (RelativeLayout) bindings[4];
        TextView nameToolbar = (TextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        v();
    }

}
