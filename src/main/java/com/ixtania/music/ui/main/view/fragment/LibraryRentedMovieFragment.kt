/*
 * Shows the user's rented movies in a list, or an explore prompt when there are none. Once the
 * view exists, it gets an OfflineViewModel scoped to this fragment and observes its movie
 * LiveData. Each emission stores the list, picks which of two containers is visible and, when the
 * list is non-empty, attaches a fresh adapter. The explore button hands control to MainActivity to
 * switch bottom tabs.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RentedMoviesAdapter
import app.viewmodel.OfflineViewModel
import com.ixtania.music.data.model.RentedMovieRespModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

class LibraryRentedMovieFragment : BaseFragment() {
    lateinit var viewModel: OfflineViewModel
    var adapter: RentedMoviesAdapter? = null
    /**
     * Each emission of the observed list replaces this; nothing is appended to it.
     */
    @JvmField var rentedMovies: ArrayList<RentedMovieRespModel.Data.Movie> = ArrayList()

    companion object {
        const val initialIndex = 0
    }

    // The layout's views, looked up once each.
    private val clExplore get() = `_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout
    private val clEventPurchases get() = `_$_findCachedViewById`(R.id.clEventPurchases) as ConstraintLayout
    private val btnExplore get() = `_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat
    private val rvEventPurchases get() = `_$_findCachedViewById`(R.id.rvEventPurchases) as RecyclerView

    /**
     * Keeps the two containers mutually exclusive: true shows clExplore and hides
     * clEventPurchases, and false does the reverse. It uses GONE rather than INVISIBLE, so the
     * hidden container takes no layout space.
     */
    fun setExploreVisible(isVisible : Boolean){
        if (isVisible){
            clExplore.visibility = View.VISIBLE
            clEventPurchases.visibility = View.GONE
        } else {
            clExplore.visibility = View.GONE
            clEventPurchases.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase_rented_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        CommonUtils.showRippleView(requireContext(), btnExplore)
        viewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
        // Load the rented movies and switch between the list and the explore view
        uiScope.launch {
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
            // and a recreated view registers a new one.
            viewModel.purchasedDownloadedMoviesLD.observe(viewLifecycleOwner){ rentedMovieList ->
                rentedMovies = rentedMovieList
                if (rentedMovieList.isNotEmpty()){
                    setExploreVisible(false)
                    // A new adapter is built on each non-empty emission, and its movies is set to
                    // the same list object that is stored in rentedMovies.
                    adapter = RentedMoviesAdapter(requireContext(), LibraryRentedMovieItemClickListener(this@LibraryRentedMovieFragment))
                        .also { it.movies = rentedMovies }
                    rvEventPurchases.adapter = adapter
                }else{
                    // On an empty list, any earlier adapter stays attached to the list, but its
                    // container is hidden.
                    setExploreVisible(true)
                }
            }
        }
        rvEventPurchases.layoutManager = LinearLayoutManager(requireContext())

        btnExplore.setOnClickListener {
            activity?.let {
                // Opens the bottom menu's tab 2 (videos), and only while the fragment is attached
                // to an activity.
                (it as MainActivity).openBottomTab(2)
            }
        }
    }

    /** The list's adapter under the name the rented movies' observer (ResultDispatcher kind 20) sets. */
    var eventPurchasesAdapter: RentedMoviesAdapter
        get() = adapter!!
        set(value) { adapter = value }
}
