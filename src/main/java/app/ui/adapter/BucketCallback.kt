package app.ui.adapter

import com.ixtania.music.data.model.BodyRowsItemsItem

/**
 * What the item adapters of a bucket row ([BucketParentAdapter]) tell of a tapped card, page or
 * page action. Each member does nothing unless overridden: the adapter hands its rows an empty one.
 */
interface BucketCallback : BodyRowsAdapter.BodyRowClickListener, Itype21PagerAdapter.Itype21ItemClickListener,
    Itype23PagerAdapter.Itype23ItemClickListener, Itype50PagerAdapter.Itype50ItemClickListener {
    override fun onItemClick(position: Int) {}
    override fun onItemClick(item: BodyRowsItemsItem?, position: Int) {}
    override fun onRowAction(position: Int) {}
}
