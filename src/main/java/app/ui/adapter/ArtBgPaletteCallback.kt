package app.ui.adapter

/**
 * A row host whose pair row, tapped (DispatchingClickListener2 kind 0), hands its position to
 * [listener]. Written from that call: nothing in the tree creates it.
 */
class ArtBgPaletteCallback(var listener: PairClickListener?) {

    interface PairClickListener {
        fun onPairClick(position: Int)
    }
}
