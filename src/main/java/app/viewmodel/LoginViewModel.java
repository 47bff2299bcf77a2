package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model with no state or behaviour of its own beyond ViewModel.
 */
public final class LoginViewModel extends ViewModel {

    public LoginViewModel() {
    }
}
