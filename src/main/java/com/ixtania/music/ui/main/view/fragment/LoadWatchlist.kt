/*
 * When the watchlist adapter exists, asks a new UserRepository for the watchlist inside a block
 * given to js.e_2.b, and observes that same repository's bookmark count through a ResultObserver
 * bound to this fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers

fun VideoWatchlistFragment.loadWatchlist() {
     if(watchlistAdapter != null) {
          val activity =requireActivity()

          var userRepository = UserRepository()
          js.e_2.b(CoroutineScope(Dispatchers.IO)) {
               userRepository.fetchWatchlist(activity)
          }

          userRepository.bookmarkCountLiveData?.observe(this, ResultObserver(this@loadWatchlist ,10))
     }

}
