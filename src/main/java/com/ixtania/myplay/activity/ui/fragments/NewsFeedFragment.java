/*
 * Shows a news-feed screen inside the main activity and adjusts the host's chrome when it is
 * created: the home header is hidden, the player bar shown, the drawer disabled and, under a
 * HomeActivity, the bottom navigation shown. The toolbar is built from the inflated view, titled
 * through its header text view and handed to MainActivity. The toolbar's back arrow and the
 * hardware back key both go through handleBackPress.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

public class NewsFeedFragment extends BaseFragment {
    View rootView;
    public Toolbar toolbar;

    /**
     * Returns early when no view exists, which happens if reloadView runs before onCreateView has
     * stored rootView. The resetActionBar call is wrapped so that any exception from it, such as a
     * failed cast, is ignored and setup goes on.
     */
    private void setupToolbar(View view) {
        if (view == null) {
            return;
        }

        try {
            ((MainActivity) getActivity()).resetActionBar();
        } catch (Exception e) {
        }

        toolbar = view.findViewById(R.id.toolbar_actionbar_fragment);

        // The title is cleared so that the custom header text view carries the screen name and the
        // subtitle stays hidden.
        toolbar.setTitle("");
        LanguageTextView mTvHeader = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView mTvHeaderSub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        mTvHeader.setText(getString(R.string.newsfeed_title));
        mTvHeaderSub.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar arrow through the same logic as the hardware back key.
                handleBackPress();

            }
        });

        AppUtils2.setToolbarColor(getActivity(), toolbar);

        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);
    }

    /**
     * Both flags are ignored; the call only rebuilds the toolbar on the current root view.
     */
    public void reloadView(boolean refreshGrid, boolean isProgressVisible) {
        setupToolbar(rootView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).hideHomeHeader();
        ((MainActivity) getActivity()).showPlayerBar();
        ((MainActivity) getActivity()).setDrawerEnabled(false);
        // This check guards only the bottom-navigation calls; the three calls above it cast to
        // MainActivity unchecked.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showBottomNavigation();
            ((HomeActivity) getActivity()).updateBottomNavigation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_braze_news_feed, container, false);
        getChildFragmentManager().beginTransaction().commitAllowingStateLoss();

        setupToolbar(rootView);

        return rootView;
    }

    // Handling Back button Press
    @Override
    public boolean handleBackPress() {
        try {
            // An expanded player bar takes the back press first. It is collapsed only when not
            // animating, but true is returned in both cases, so a press during the animation is
            // consumed without effect.
            if (((MainActivity) getActivity()).playerBarFragment != null && ((MainActivity) getActivity()).playerBarFragment.isExpanded()) {

                if (!((MainActivity) getActivity()).playerBarFragment.isAnimating()) {
                    ((MainActivity) getActivity()).playerBarFragment.collapse();
                }

                return true;
            } else if (((MainActivity) getActivity()).playerBarFragment != null && !((MainActivity) getActivity()).playerBarFragment.isQueueOpen()) {
                // With the queue closed, the back stack is popped if it has entries; otherwise
                // this fragment removes itself. Either way the press is consumed.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.remove(this);
                    ft.commit();
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and end in false, as do a null player bar and an open queue,
            // leaving the caller to handle the press.
            AppLogger.e(e);
        }
        return false;
    }
}
