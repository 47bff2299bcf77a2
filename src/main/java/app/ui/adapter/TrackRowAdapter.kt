package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/** A list of track rows whose download taps (ClickHandler kind 2) go to [listener] with the download flag. */
abstract class TrackRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: AudioBookDetailAdapter.OnItemActionListener? = null
}
