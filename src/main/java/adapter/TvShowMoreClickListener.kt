package adapter

import android.view.View
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.myplay.activity.R

/** The "more" of the collection's TV shows row ([kind] 5): the row's full list. */
class TvShowMoreClickListener(
    val kind: Int,
    val fragment: CollectionDetailsFragment,
    val data: CollectionDetailModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showAllItems(fragment.getString(R.string.search_str_8), data.data?.body?.tSeriesTVshows)
    }
}
