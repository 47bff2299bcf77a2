/*
 * Checks a view for its view1 child, cast as a LinearLayoutCompat, and then requires the root to
 * be a ConstraintLayout. When the lookup gives null, view1's resource name goes into a
 * NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.myplay.activity.R;

public final class ViewIdChecker {

    // Throws if the required child view is missing.
    public static void requireViews(View view) {
        if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view1) == null) {
            String resourceName = view.getResources().getResourceName(R.id.view1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only when view1 is found; a root of any other type throws ClassCastException
        // here.
        ConstraintLayout rootView = (ConstraintLayout) view;
    }
}
