/*
 * Click listener that reads StoryDisplayFragment.userStoryModel into a local and takes no further
 * action.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;

import com.ixtania.music.data.model.UserStoryModel;

public final class UserStoryClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserStoryModel userStoryModel = StoryDisplayFragment.userStoryModel;
    }
}
