package com.ixtania.music.ui.main.view.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.util.Locale

/**
 * Search field listener for [FollowMorePodcastFragment]: filters the fragment's
 * `songsList` by title (lowercased substring match) into `filteredList` and hands
 * the result to the fragment's adapter. An empty query shows the whole list.
 * Only `onTextChanged` does work.
 */
class FollowMorePodcastSearchWatcher(private val fragment: FollowMorePodcastFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
        // A null query throws here rather than being treated as empty.
        val charSequence = query?.toString()!!
        var filteredList = fragment.filteredList
        // This clears the fragment's shared filteredList in place before it is refilled.
        filteredList.clear()
        if (charSequence.isEmpty()) {
            if (TextUtils.isEmpty(charSequence)) {
                // An empty query hands the adapter the full songsList itself, not a copy, and
                // throws if songsList is null.
                filteredList = fragment.songsList!!
            }
        } else {
            val songsList = fragment.songsList
            if (songsList != null) {
                if (TextUtils.isEmpty(charSequence)) {
                } else {
                    // Characters up to a space are trimmed from both ends of the query, so a query
                    // of only spaces matches every title.
                    val filterPattern = charSequence.lowercase(Locale.getDefault()).trim { it <= ' ' }
                    for (item in songsList) {
                        if (item?.data?.title != null) {
                            // Titles are lowercased with the same default locale as the query so
                            // the substring comparison is case-insensitive.
                            if (item.data!!.title!!.lowercase(Locale.getDefault()).trim()
                                    .contains(filterPattern)
                            ) {
                                filteredList.add(item)
                            }
                        }
                    }
                }
            }
        }
        // The adapter receives either the shared filtered list or the full song list, then redraws
        // everything.
        fragment.songsAdapter?.songs = filteredList
        fragment.songsAdapter?.notifyDataSetChanged()
    }
}
