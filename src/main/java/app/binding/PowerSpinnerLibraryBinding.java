/*
 * Hand-written view binding for the spinner body layout: inflate builds the layout, looks up the
 * required RecyclerView and wraps the three views in one holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.myplay.activity.R;

public final class PowerSpinnerLibraryBinding {
    public final FrameLayout rootLayout;
    public final FrameLayout bodyLayout;
    public final RecyclerView recyclerView;

    public PowerSpinnerLibraryBinding(FrameLayout rootView, FrameLayout bodyLayout2, RecyclerView recyclerView2) {
        this.rootLayout = rootView;
        this.bodyLayout = bodyLayout2;
        this.recyclerView = recyclerView2;
    }

    public static PowerSpinnerLibraryBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the inflated root comes back unattached to any container.
        View inflate = inflater.inflate(R.layout.layout_body_power_spinner_library, null, false);
        FrameLayout bodyLayout2 = (FrameLayout) inflate;
        int i = R.id.recyclerView;
        RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(inflate, i);
        if (recyclerView2 != null) {
            // The root FrameLayout serves as both rootLayout and bodyLayout.
            return new PowerSpinnerLibraryBinding(bodyLayout2, bodyLayout2, recyclerView2);
        }
        // Reached only when the RecyclerView id is absent; the message carries the full resource
        // name of R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
