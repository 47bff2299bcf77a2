/*
 * ViewModel with one public StoryViewModel field, which stays null until some caller assigns it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.StoryViewModel;

public final class ProfileViewModel extends ViewModel {

    public StoryViewModel repository;

    public ProfileViewModel() {
    }
}
