package app.viewmodel;

import androidx.lifecycle.s0_2;

/**
 * View model with no state or behaviour of its own beyond s0_2.
 */
public final class LoginViewModel extends s0_2 {

    public LoginViewModel() {
    }
}
