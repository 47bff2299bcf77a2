/*
 * Toggles a music language in a multi-select list. A first tap adds the item's code and title to
 * the activity's selectedCodes and selectedTitles and marks the item selected. A second tap
 * removes them and clears the mark. The adapter is then redrawn on the main thread, and items with
 * a null or empty code are ignored.
 */
package com.ixtania.music.ui.main.view.activity

import adapters.MusicLanguageAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.ixtania.music.data.model.MusicLanguageSelectionModel

class MusicLanguageSelectedHandler(
    private val musicLanguageActivity: ChooseMusicLanguageActivity,
    private val adapter: MusicLanguageAdapter):(MusicLanguageSelectionModel.Data.Body.Row.Item) -> Unit {
    override fun invoke(languageModel: MusicLanguageSelectionModel.Data.Body.Row.Item) {
        if (!TextUtils.isEmpty(languageModel.code)) {
            val code = languageModel.code!!
            val selectedCodes = musicLanguageActivity.selectedCodes
            val selectedTitles = musicLanguageActivity.selectedTitles

            // Whether the item is already selected is decided by its code alone, not by its title.
            val alreadySelected = selectedCodes.contains(code)

            if (!alreadySelected) {
                // Select: add
                selectedCodes.add(code)
                selectedTitles.add(languageModel.title!!)
                languageModel.selected = true
            } else {
                // Deselect: remove
                selectedCodes.remove(code)
                // Removing by value takes out the first equal title in the list.
                selectedTitles.remove(languageModel.title!!)
                languageModel.selected = false
            }

            // Refresh the list on the main thread
            Handler(Looper.getMainLooper()).post {
                adapter.notifyDataSetChanged()
            }
        }
    }

}
