package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model with no state or behaviour of its own beyond ViewModel.
 */
public final class HomeViewModel3 extends ViewModel {

    public HomeViewModel3() {
    }
}
