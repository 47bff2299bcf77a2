package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model with no state or behaviour of its own beyond what ViewModel gives.
 */
public final class MovieDetailViewModel extends ViewModel {

    public MovieDetailViewModel() {
    }
}
