/*
 * Checks that a main-fragment view contains fourteen required children, looking them up one at a
 * time with ViewFinder.requireViewById in a fixed order from llMain to viewHero. missingId is
 * moved to each id just before that id's lookup. When a lookup returns null, the nested ifs fall
 * through carrying that child's id, and its resource name goes into a NullPointerException. When
 * all fourteen are found, the method also requires the root itself to be a ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.myplay.activity.R;

public final class MainFragmentViewChecker {

    // Throws with the id of the first required child view that is missing.
    public static void requireMainViews(View view) {
        // Starts at the first id checked; each deeper level overwrites it before its own lookup,
        // so at the throw it names the lookup that failed.
        int missingId = R.id.llMain;
        // The casts only check type: a view that is found but has another class throws
        // ClassCastException rather than the missing-view error. tvTitle and view8 are not cast,
        // and view4 must be a ConstraintLayout.
        if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.llMain) != null) {
            missingId = R.id.tvTitle;
            if (ViewFinder.requireViewById(view, R.id.tvTitle) != null) {
                missingId = R.id.view1;
                if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view1) != null) {
                    missingId = R.id.view1_2;
                    if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view1_2) != null) {
                        missingId = R.id.view123;
                        if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view123) != null) {
                            missingId = R.id.view1_3;
                            if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view1_3) != null) {
                                missingId = R.id.view2;
                                if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view2) != null) {
                                    missingId = R.id.view3;
                                    if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view3) != null) {
                                        missingId = R.id.view4;
                                        if ((ConstraintLayout) ViewFinder.requireViewById(view, R.id.view4) != null) {
                                            missingId = R.id.view5;
                                            if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view5) != null) {
                                                missingId = R.id.view6;
                                                if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view6) != null) {
                                                    missingId = R.id.view7;
                                                    if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.view7) != null) {
                                                        missingId = R.id.view8;
                                                        if (ViewFinder.requireViewById(view, R.id.view8) != null) {
                                                            missingId = R.id.viewHero;
                                                            if ((LinearLayoutCompat) ViewFinder.requireViewById(view, R.id.viewHero) != null) {
                                                                // Reached only when every child is present; a root
                                                                // that is not a ConstraintLayout throws
                                                                // ClassCastException here.
                                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if llMain and tvTitle are found but view1 gives null, missingId is left at
        // R.id.view1, so the message ends with that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
