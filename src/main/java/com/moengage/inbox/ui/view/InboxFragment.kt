/*
 * Fragment that shows an inbox list for one SDK instance. onCreate reads the filter and app id
 * from the arguments, resolves the SDK instance, reuses or creates that instance's InboxController
 * and gets a SearchFilterTask view model built on it. onCreateView inflates the layout and puts an
 * InboxAdapter on the recycler view. onStart attaches the observer to the view model's results and
 * runs a search with the filter, and onStop detaches it, so onCreate must have run before either.
 */
package com.moengage.inbox.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.InboxAdapter
import app.ui.observer.CallbackRouter
import com.ixtania.myplay.activity.R
import errors.SdkInitException
import events.InboxEventHandler
import inbox.ui.InboxController
import inbox.ui.InboxControllerRegistry
import logging.Logger
import model.SdkInstance
import repository.LocalInboxRepository
import sdk.core.SdkRegistry
import viewmodel.SearchFilterFactory
import viewmodel.SearchFilterMessage
import viewmodel.SearchFilterTask

open class InboxFragment : Fragment() {

    //region Components
    @JvmField
    val logTag = "InboxUi_2.4.0_InboxFragment"

    lateinit var sdkInstance: SdkInstance

    lateinit var inboxRecyclerView: RecyclerView

    lateinit var emptyView: TextView

    /** The same, under the name the inbox's observer (CallbackRouter kind 27) shows it by. */
    val inboxEmptyTextView: TextView get() = emptyView

    lateinit var viewModel: SearchFilterTask
    //endregion

    //region Fields
    @JvmField
    var adapter: InboxAdapter? = null

    /**
     * Search text; it stays empty unless the arguments carry a filter key, and it is passed to the
     * search on every start.
     */
    @JvmField
    var filter = ""

    companion object {
        const val defaultValue = 0
    }
    //endregion

    //region Listeners
    @JvmField
    val observer = CallbackRouter(this, 27)
    //endregion


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.print(0, { " onCreate() : $logTag" }, 3)
        // Keeps this instance across configuration changes, so filter and the other fields survive
        // a rotation.
        retainInstance = true

        arguments?.run {
            if (containsKey("filter")) {
                filter = getString("filter", "")
            }
        }

        // A missing or blank moe_app_id falls back to the default instance; otherwise the id is
        // looked up. If neither gives an instance, the SdkInitException is not caught and onCreate
        // fails.
        sdkInstance = arguments?.getString("moe_app_id", "").run {
            return@run if (this.isNullOrBlank()) {
                SdkRegistry.defaultInstance
                    ?: throw SdkInitException("Either pass instance Id or initialise default Instance")
            } else {
                SdkRegistry.findInstanceForId(this)
                    ?: throw SdkInitException("SDK not initialised with given App-id")
            }
        }

        val context = requireContext()

        val controllers = InboxControllerRegistry.controllers

        // Reuse the controller cached for this SDK instance, creating it once under a lock
        val controller = controllers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(InboxController::class.java) {
                val cached = controllers[sdkInstance.instanceMeta.instanceId]
                    ?: InboxController(LocalInboxRepository(context, sdkInstance))
                controllers[sdkInstance.instanceMeta.instanceId] = cached
                cached
            }

        val factory = SearchFilterFactory(controller)

        // Scoped to this fragment; the factory only runs when no SearchFilterTask is stored for it
        // yet.
        viewModel = ViewModelProvider(this, factory)[SearchFilterTask::class.java]
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.print(0, { " onCreateView() : $logTag" }, 3)
        val view = inflater.inflate(R.layout.moe_fragment_inbox, container, false)
        // A failure here is logged and the inflated view is still returned, possibly without an
        // adapter set.
        try {
            emptyView = view.findViewById(R.id.moeInboxEmpty)
            inboxRecyclerView = view.findViewById(R.id.moeInboxRecyclerView)
            val context = requireContext()
            InboxControllerRegistry.getController(sdkInstance)
            adapter = InboxAdapter(
                context,
                sdkInstance,
                InboxEventHandler(sdkInstance)
            )
            inboxRecyclerView.adapter = adapter
        } catch (e: Exception) {
            Logger.log(1, e) { " onCreateView(): $logTag" }
        }
        return view
    }

    final override fun onStart() {
        super.onStart()
        Logger.print(0, { " onStart() : $logTag" }, 3)
        try {
            Logger.print(0, SearchFilterMessage(viewModel), 3)
            viewModel.resultsLiveData.observe(this, observer)
            // Runs again on each start, so returning to the fragment re-queries with the current
            // filter.
            viewModel.search(filter)
        } catch (e: Exception) {
            Logger.log(1, e) { " onStart(): $logTag" }
        }
    }

    final override fun onStop() {
        super.onStop()
        try {
            Logger.print(0, { " onStop() : $logTag" }, 3)
            Logger.print(0, SearchFilterMessage(viewModel), 3)
            viewModel.resultsLiveData.removeObserver(observer)
        } catch (e: Exception) {
            Logger.log(1, e) { " onStop(): $logTag" }
        }
    }

}
