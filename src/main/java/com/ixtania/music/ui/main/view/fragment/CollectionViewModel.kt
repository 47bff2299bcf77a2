package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * The add-song page's search box changed to [query] (SearchQueryWatcher launches this): the
 * recommended songs are filtered to it ([updateSearchResults]).
 */
class CollectionViewModel(
    private val fragment: AddSongInPlayListFragment,
    private val query: CharSequence?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateSearchResults(query)
}
