package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MusicLanguageSelectionModel

/**
 * The optional language choice's rows: a tapped row (RowClickListener kind 2) hands its language
 * to its holder's [LanguageSelectionHolder.onLanguageClick]. Written from that call: nothing in
 * the tree creates it.
 */
class LanguageSelectionNonMandatoryAdapter {

    class LanguageSelectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        var onLanguageClick: ((MusicLanguageSelectionModel.Data.Body.Row.Item) -> Unit)? = null
    }
}
