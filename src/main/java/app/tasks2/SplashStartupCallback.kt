/*
 * Implements several unrelated callback interfaces in one class, with kind choosing how apply
 * behaves. onChanged saves home-page and banner variant lists from a successful response into
 * shared preferences; apply reads the transport contexts that have events from a SQLite database;
 * onInboxEvent runs a registered route handler when an inbox is opened; onResult sends a settings
 * request when enabled. The extractor builder methods return the same instance, and a single basic
 * container reader is always supplied.
 */
package app.tasks2

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.lifecycle.Observer
import app.cloudbridge.CloudBridgeSettings
import app.cloudbridge.SettingsCallback
import app.data.preference.SharedPrefHelper
import app.extractor.ContainerReader
import app.extractor.ExtractorProvider
import app.functional.ValueFunction
import app.graph.ApiRequest
import app.graph.LogCategory
import app.graph.RequestMethod
import app.graph.SdkSettings
import app.inbox.InboxCallback
import app.inboxdata.ArtistDataResult
import app.inboxevents.InboxEvent
import app.logging.InboxLogger
import app.navigation.InboxLogMessage
import app.navigation.NavigationState
import persistence.EventStore
import app.readers.BasicContainerReader
import app.routes.RouteHandler
import app.sdk.FeatureChecks
import app.sdk.SdkLogger
import app.settings.FetchedSettings
import app.state.Resource
import app.state.ResourceStatus
import text.TextParser
import app.tasks.CallbackAdapter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ixtania.music.data.model.TransactionVariantsModel
import org.json.JSONException

class SplashStartupCallback(private val kind: Int) : ValueFunction<Any?, Any?>, ExtractorProvider,
    FeatureChecks.Callback, EventStore.QueryFunction<Any?, Any?>, SuccessContinuation<Any?, Any?>, Observer<Any?>,
    InboxCallback {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>
        // Loading and error states are ignored; only a success response writes preferences.
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val data = resource.data as TransactionVariantsModel?
                val homePageVariants = data?.homePageVariants
                if (homePageVariants != null && !homePageVariants.isEmpty()) {
                    // Creates the shared helper lazily if nothing has set it yet.
                    if (SharedPrefHelper.instance == null) {
                        SharedPrefHelper.instance = SharedPrefHelper()
                    }
                    val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                    // Stored as a plain comma separated list without the brackets
                    val variants = (data?.homePageVariants).toString()
                        .replace("[", "", false)
                        .replace("]", "", false)
                    // Example: a list [a, b] prints as "[a, b]" and is stored as "a, b", keeping
                    // the space after each comma. A null preferences object skips the write
                    // silently.
                    prefHelper.preferences?.edit()?.putString("homePageVariants", variants)?.apply()
                }
                val bannerVariants = data?.bannerVariants
                // Handled independently of the home-page list, so either can be stored when the
                // other is missing or empty.
                if (bannerVariants != null && !bannerVariants.isEmpty()) {
                    if (SharedPrefHelper.instance == null) {
                        SharedPrefHelper.instance = SharedPrefHelper()
                    }
                    val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                    val variants = (data?.bannerVariants).toString()
                        .replace("[", "", false)
                        .replace("]", "", false)
                    prefHelper.preferences?.edit()?.putString("bannerVariants", variants)?.apply()
                }
            }

            else -> {
            }
        }
    }

    override fun setTextParserFactory(factory: TextParser.Factory): ExtractorProvider {
        return this
    }

    override fun apply(collection: Any?): Any? {

        when (kind) {
            0 -> {
                val list = collection as List<*>
                return null
            }

            else -> {
                val db = collection as SQLiteDatabase
                // The join returns each transport context with at least one event only once; the
                // cursor rows are mapped through a CallbackAdapter and the result is cast to a
                // list.
                return EventStore.readCursor(
                    db.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras"
                            .toString() + " FROM transport_contexts AS t, events AS e"
                            .toString() + " WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    CallbackAdapter(8)
                ) as List<*>
            }
        }
    }

    override fun onInboxEvent(result: ArtistDataResult?) {
        val routeMap = NavigationState.routeMap
        if (result != null) {
            InboxLogger.Printer.print(0, InboxLogMessage(result), 3)
            // Every non-null result is logged first, but only an active result with the inbox-open
            // event triggers navigation.
            if (result.isActive && result.event == InboxEvent.INBOX_OPEN) {


                // The handler is looked up by the source id; an id with no registered handler does
                // nothing.
                val handler = routeMap[result.source.id] as RouteHandler?
                if (handler != null) {
                    handler.handle()
                }
            }
        }
    }

    /**
     * A new array is built on every call, so callers never share one.
     */
    fun getProviders(): Array<ContainerReader> {
        return arrayOf(BasicContainerReader())
    }

    override fun setTranscodingEnabled(enabled: Boolean): ExtractorProvider {
        return this as ExtractorProvider
    }

    /**
     * The uri and headers do not affect which reader is returned.
     */
    override fun getProvidersFor(uri: Uri, headers: Map<String, String>): Array<ContainerReader> {
        return getProviders()
    }

    override fun onResult(enabled: Boolean) {
        if (enabled) {
            val tag = CloudBridgeSettings.tag
            val category = LogCategory.APP_EVENTS
            try {
                val callback = SettingsCallback()
                // Requests the app's cloudbridge_settings path with GET, and the callback object
                // receives the response.
                val request = ApiRequest(
                    null,
                    "/" + SdkSettings.getAppId() + "/cloudbridge_settings",
                    null,
                    RequestMethod.GET,
                    callback
                )
                SdkLogger.log(
                    category,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                request.send()
            } catch (e: JSONException) {
                SdkLogger.log(
                    category,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    e.stackTraceToString()
                )
            }
        }
    }

    override fun then(task: Any?): Task<Any?> {
        val settings = task as FetchedSettings?
        return Tasks.forResult(null)
    }
}
