package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list with a native ad card (RowClickListener3 kind 0): a tap on the card goes to [listener]
 * with the row's position, as a click that is an ad and no download.
 */
abstract class NativeAdHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnAdCardListener {
        fun onClick(position: Int, isAd: Boolean, isDownload: Boolean)
    }

    var listener: OnAdCardListener? = null
}
