package app.ui.adapter

import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

/*
 * The selection state of the models, under the accessor names ItemClickListener6 calls them by
 * (a download's and a watchlist row's 1/2 tick, a language tile's pick, a watchlist row's data).
 */
fun DownloadedAudio.isSelected(): Int = isSelected
fun DownloadedAudio.setSelected(state: Int) { isSelected = state }
fun BookmarkDataModel.Data.Body.Row.getData(): BookmarkDataModel.Data.Body.Row.Data = data
fun BookmarkDataModel.Data.Body.Row.Data.isSelected(): Int = isSelected
fun BookmarkDataModel.Data.Body.Row.Data.setSelected(state: Int) { isSelected = state }
fun MusicLanguageSelectionModel.Data.Body.Row.Item.isSelected(): Boolean = isSelected
fun MusicLanguageSelectionModel.Data.Body.Row.Item.setSelected(picked: Boolean) { isSelected = picked }
