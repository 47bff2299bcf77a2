package app.viewmodel;

import androidx.lifecycle.s0_2;

import app.repository.StoryViewModel;

public final class ProfileViewModel extends s0_2 {

    /**
     * Public and unset by the constructor, so it stays null until a caller assigns it.
     */
    public StoryViewModel repository;

    public ProfileViewModel() {
    }
}
