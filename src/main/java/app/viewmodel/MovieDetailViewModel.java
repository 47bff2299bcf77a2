package app.viewmodel;

import androidx.lifecycle.s0_2;

/**
 * View model with no state or behaviour of its own beyond what s0_2 gives.
 */
public final class MovieDetailViewModel extends s0_2 {

    public MovieDetailViewModel() {
    }
}
