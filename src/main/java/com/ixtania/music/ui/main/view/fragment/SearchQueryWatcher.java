/*
 * Starts a search on every text change in AddSongInPlayListFragment. The fragment's coroutine
 * scope and a CollectionViewModel body holding the fragment and the new text are passed to
 * js.e_2.b.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchQueryWatcher implements TextWatcher {
    public final AddSongInPlayListFragment addSongFragment;

    public SearchQueryWatcher(AddSongInPlayListFragment fragment) {
        addSongFragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s2, int start, int before, int count) {
        // Each keystroke makes a separate call, and nothing here cancels earlier ones.
        js.e_2.b(this.addSongFragment.getCoroutineScope(), null, new CollectionViewModel(addSongFragment, s2, null), 3);
    }
}
