package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SimilarVideoAdapter
import app.ui.listeners.ViewClickDispatcher2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.myplay.activity.R

/**
 * The videos recommended beside the playing one ([currentPlaylist]'s recommendation rows), in a
 * sheet; a tap hands the video to [listener] and closes the sheet.
 */
class SimilarVideoFragment(
    val currentPlaylist: PlaylistDynamicModel?,
    val listener: SimilarVideoListener?
) : BottomSheetDialogFragment(), SimilarVideoFragment.SimilarVideoFragmentListener {

    constructor() : this(null, null)

    /** The recommended videos, every recommendation row's in turn. */
    val items = ArrayList<BodyRowsItemsItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_similar_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = currentPlaylist?.data?.body?.recomendation.orEmpty().filterNotNull()
        items.clear()
        rows.forEach { row -> row.items?.filterNotNull()?.let { items.addAll(it) } }
        view.findViewById<TextView>(R.id.tvHeading).text = rows.firstOrNull()?.heading ?: getString(R.string.similar_videos)
        view.findViewById<View>(R.id.ivClose).setOnClickListener(ViewClickDispatcher2(this, 17))
        val list = view.findViewById<RecyclerView>(R.id.rvSimilarVideos)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = SimilarVideoAdapter(requireContext(), items, this)
    }

    override fun onSimilarVideoSelected(position: Int) {
        listener?.onSimilarVideoClick2(items.getOrNull(position))
        dismiss()
    }

    /** The host page: a tapped video, and the index of the video it plays next. */
    interface SimilarVideoListener {
        fun onSimilarVideoClick2(item: BodyRowsItemsItem?)
        fun onIndexSelected(index: Int)
    }

    /** The list's taps, by position. */
    interface SimilarVideoFragmentListener {
        fun onSimilarVideoSelected(position: Int)
    }

    companion object {
        /** The close button. */
        @JvmStatic
        fun handleClick(fragment: SimilarVideoFragment, view: View) {
            if (view.id == R.id.ivClose) fragment.dismiss()
        }
    }
}
