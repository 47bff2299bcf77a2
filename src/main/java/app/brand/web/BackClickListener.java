package app.brand.web;

import android.view.View;

/**
 * Forwards a back click on a brand web screen to the fragment's listener.
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * The Fragment.
     */
    public final BrandWebFragment fragment;

    /**
     * Instantiates a new Back click listener.
     *
     * @param f the fragment whose listener gets the back click
     */
    public BackClickListener(BrandWebFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The listener is weakly held and may be gone, so the back click is dropped in that case.
        if (fragment._listenerWeakRef != null && fragment._listenerWeakRef.get() != null) {
            fragment._listenerWeakRef.get().onBackButtonClick(fragment);
        }
    }
}
