package app.ui.adapter

/** The track list whose tapped row plays from that row on (RowClickListener3 kind 1). */
typealias PlayFromPositionAdapter = adapters.TrackListAdapter
