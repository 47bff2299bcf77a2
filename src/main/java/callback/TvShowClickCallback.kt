package callback

import app.ui.adapter.TitleImageAdapter

/**
 * The taps of the collection's TV shows row. The first commit hands it nothing (no page, no model),
 * so a tapped show opens nothing.
 */
class TvShowClickCallback : TitleImageAdapter.PositionListener {
    override fun onPositionClick(position: Int) {}
}
