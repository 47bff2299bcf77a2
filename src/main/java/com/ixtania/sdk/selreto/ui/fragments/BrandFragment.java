package com.ixtania.sdk.selreto.ui.fragments;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * The brand hub's screens (a brand's detail page, a promo's web page): each tells its listener,
 * held weakly, when its back button is clicked, and says whether the host shows it full screen.
 */
public abstract class BrandFragment extends Fragment {

    public WeakReference<BrandListener> _listenerWeakRef;

    public void setListener(BrandListener listener) {
        _listenerWeakRef = new WeakReference<>(listener);
    }

    /** A brand screen is shown inside the host's layout unless it asks for the full screen. */
    public boolean isFullScreenRequired() {
        return false;
    }

    /** The host of the brand screens. */
    public interface BrandListener {
        void onBackButtonClick(BrandFragment fragment);
    }
}
