package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * DataBindingUtil under the name the adapters use: b inflates a layout into its binding without
 * attaching it to the parent.
 */
public final class d_2 {
    private d_2() {
    }

    public static <T extends ViewDataBinding> T b(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }
}
