/*
 * Routes several unrelated callback interfaces through one class: the constructor stores an
 * integer selector and two untyped captured values, and each interface method casts those values
 * to the types its case expects. Camera code uses it to resolve futures from capture callbacks and
 * surface hand-offs, media code uses it to push video surfaces and build subscribe requests, the
 * event store uses it to test whether rows exist for a context, and LiveData observers use it for
 * mute, email OTP, payment status and event-detail responses. No state is kept between calls
 * beyond the three constructor values, so a caseId paired with the wrong captured types fails with
 * a ClassCastException at the first cast.
 */
package app.tasks

import adapter.VideoFeedAdapter
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import android.view.Surface
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.view.TextureViewImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.widget.NestedScrollView
import callbacks.ValueConsumer
import cameraconfig.CaptureRequestConfig
import checks.Checks
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.OfflineEventRespModel
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.EnterEmailActivity
import com.ixtania.music.ui.main.view.activity.EmailOtpSentObserver
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity
import com.ixtania.music.ui.main.view.activity.PurchaseEventLambda
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.VideoMainTabFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import concurrent.PendingResult
import app.analytics2.EventManager
import eventreporter.EmailFilledEvent
import executors.CameraExecutorProvider
import app.util2.getCurrentDate
import app.util2.hide
import app.util2.show
import app.util2.showMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CameraLog
import media.ControllerImpl
import media.LibraryInfo
import media.LibrarySessionImpl
import media.PlayerController
import media.SessionBinder
import media.SessionImpl
import media.SessionInfo
import media.SessionStub
import persistence.EventStore
import app.state.Resource
import transport.EventContext
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * One class for several callbacks; [caseId] selects the callback, [target] and [payload] are its captured values.
 */
class DispatchingCallback2(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : CallbackToFutureAdapter.Resolver<Any>, ControllerImpl.RemoteTask, ValueConsumer<Any?>, SessionStub.ControllerTask,
    EventStore.Query<Any?, Any?>, androidx.lifecycle.Observer<Any?> {

    /**
     * Does not read caseId: target must be a ControllerImpl and payload a Surface, and the surface
     * is set as the video surface for that controller's stub at index i; the declared
     * RemoteException is left to the caller.
     */
    @Throws(RemoteException::class)
    override fun pushSurface(iInputSurface: SessionBinder, i: Int) {
        val controller = target as ControllerImpl
        val surface = payload as Surface
        iInputSurface.setVideoSurface(controller.controllerStub, i, surface)
    }

    /**
     * Also independent of caseId: target is read as a String and payload as LibraryInfo.Params,
     * the session must be a LibrarySessionImpl or the cast fails, and the PendingResult returned
     * is exactly what its subscribe call gives for this controller.
     */
    override fun buildRequest(session: SessionImpl, controller: SessionInfo.ControllerInfo, i: Int): PendingResult<*> {
        val str = target as String
        val params = payload as LibraryInfo.Params
        val librarySession = session as LibrarySessionImpl
        return librarySession.subscribe(controller, str, params)
    }

    override fun onChanged(any: Any?) {
        // Cases 8, 9 and 10 are matched explicitly; every other caseId falls to the else branch,
        // which assumes a details fragment as target and an event id string as payload.
        when (caseId) {
            8 -> {
                val adapter = target as VideoFeedAdapter
                val holder = payload as VideoFeedAdapter.ViewHolder
                // A null or empty string leaves volume and icon untouched; any non-empty value
                // forces the muted state.
                val str = any as String?
                if (!str.isNullOrEmpty()) {
                    // Posting 0 to both tabs' shared mute state keeps them in step with this
                    // player going silent; postValue delivers the change on the main thread later
                    // rather than immediately.
                    VideoMainTabFragment.muteState.postValue(0)
                    DiscoverMainTabFragment.muteState.postValue(0)
                    // mutes the player
                    adapter.player?.volume = 0.0f
                    // Icon loading failures are caught and printed, so the volume change above
                    // still stands even if the icon does not update.
                    try {
                        holder.muteIcon.setImageDrawable(
                            CommonUtils.getIconDrawable(
                                adapter.context,
                                R.string.icon_mute,
                                R.color.colorWhite,
                                adapter.context.resources.getDimensionPixelSize(R.dimen.font_16).toFloat()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Delegates to a freshly built EmailOtpSentObserver with the captured activity and
            // string, so this branch adds no logic of its own.
            9 -> EmailOtpSentObserver(target as EnterEmailActivity, payload as String).onChanged(any)

            10 -> {
                val activity = this.target as PaymentWebViewActivity
                // The request time is read through a shared ObjectRef, so the value used is
                // whatever the capturing code last stored in it.
                val requestTime = payload as Ref.ObjectRef<Date?>
                val resource = any as Resource<*>
                // Only status ordinal 0 is acted on in this branch; other statuses do nothing.
                if (resource.status.ordinal == 0) {
                    val userSubscriptionModel = resource.data as UserSubscriptionModel?
                    if (userSubscriptionModel != null) {
                        // A null success flag throws at this point, while false simply skips the
                        // whole success block.
                        if (userSubscriptionModel.success!!) {
                            val intent = Intent()
                            intent.putExtra("result", "success")
                            intent.putExtra("isButtonNotClicked", true)
                            // Result code 1001 with result=success and isButtonNotClicked=true is
                            // what the launching screen receives once this activity finishes.
                            activity.setResult(1001, intent)
                            activity.paymentSuccess = "yes"
                            val currentDate = getCurrentDate()
                            val requestMillis = requestTime.element?.time!!
                            val currentMillis = currentDate?.time!!
                            // Elapsed time is the absolute difference, so the order of the two
                            // dates does not matter; for example a request at 10000 ms and now at
                            // 12500 ms give 2500.
                            val millis = TimeUnit.MILLISECONDS.toMillis(Math.abs(requestMillis - currentMillis))
                            // A missing extra becomes an empty string, while a present extra
                            // yields whatever getStringExtra returns, which can be null.
                            val planName = if (activity.getIntent()
                                    .hasExtra("planName")
                            ) activity.getIntent().getStringExtra("planName") else ""
                            val contentId = if (activity.getIntent()
                                    .hasExtra("contentId")
                            ) activity.getIntent().getStringExtra("contentId") else ""
                            // The purchase event runs on an IO-dispatcher coroutine in a new scope
                            // not tied to the activity, so finishing the activity does not cancel
                            // it.
                            CoroutineScope(Dispatchers.IO).launch(
                                block = { PurchaseEventLambda(planName, resource as Resource<UserSubscriptionModel>, activity, millis, contentId).execute() }
                            )
                        }
                    }
                }
            }
            else -> {
                val paytmInsiderDetailsFragment = target as PaytmInsiderDetailsFragment
                val eventId = payload as String
                val resource = any as Resource<*>
                // status ordinal: 0 data received, 1 failed, 2 loading
                when (resource.status.ordinal) {
                    // Loaded case: progress goes off first, the ticket rows are set only on a
                    // successful response, and the shimmer teardown after the if/else runs on
                    // success and failure alike.
                    0 -> {
                        paytmInsiderDetailsFragment.setProgressBarVisible(false)
                        val response = resource.data as OfflineEventRespModel?
                        if (response != null && response.success) {
                            CommonUtils.setLog(paytmInsiderDetailsFragment.TAG, "isViewLoading $resource")
                            // Default state before the search is ticket buttons hidden and
                            // play-all row shown; the cached lookup can return null once the view
                            // is gone, hence the null checks.
                            if (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llMyTicketButtons) as LinearLayout? != null) {
                                (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llMyTicketButtons) as LinearLayout).hide()
                            }
                            if (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llPlayAllArtist) as LinearLayoutCompat? != null) {
                                (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llPlayAllArtist) as LinearLayoutCompat).show()
                            }
                            // Linear scan for the captured event id; the first match flips the two
                            // rows and stops, and with no match the defaults stay. With ids a, b,
                            // c and eventId b, the flip happens on the second element.
                            val iterator = response.data.offlineEvent.iterator()
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break
                                } else if (eventId == iterator.next().eventId) {
                                    if (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llMyTicketButtons) as LinearLayout? != null) {
                                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llMyTicketButtons) as LinearLayout).show()
                                    }
                                    if (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llPlayAllArtist) as LinearLayoutCompat? != null) {
                                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.llPlayAllArtist) as LinearLayoutCompat).hide()
                                    }
                                    break
                                }
                            }
                        } else if (paytmInsiderDetailsFragment.isAdded) {
                            // The error message is shown only while the fragment is attached,
                            // because requireContext and requireView throw otherwise; a null
                            // message throws at the non-null assertion.
                            val requireContext = paytmInsiderDetailsFragment.requireContext()
                            val requireView = paytmInsiderDetailsFragment.requireView()
                            val message = resource.message!!
                            showMessage(
                                requireContext,
                                requireView,
                                false,
                                message
                            )
                        }
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?)?.hide()
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.rlHeading) as RelativeLayout?)?.show()
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?)?.stopShimmer()
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(com.appsflyer.R.id.scrollView) as NestedScrollView?)?.show()
                    }

                    // Failed case: the same teardown as the loaded case (progress off, shimmer
                    // hidden and stopped, heading and scroll view shown) but with no message and
                    // no row changes.
                    1 -> {
                        paytmInsiderDetailsFragment.setProgressBarVisible(false)
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?)?.hide()
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.rlHeading) as RelativeLayout?)?.show()
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?)?.stopShimmer()
                        (paytmInsiderDetailsFragment.`_$_findCachedViewById`(com.appsflyer.R.id.scrollView) as NestedScrollView?)?.show()
                    }

                    // Loading only turns the progress bar on; shimmer and content visibility are
                    // left as they were.
                    2 -> paytmInsiderDetailsFragment.setProgressBarVisible(true)
                }
            }
        }
    }

    override fun accept(any: Any?) {
        when (caseId) {
            // The controller is refreshed before the listener is told, so onUpdate runs after the
            // refresh has been called.
            4 -> {
                val controller = target as ControllerImpl
                val listener = any as PlayerController.Listener
                controller.refresh()
                listener.onUpdate()
            }
            else -> {
                Checks.verify(target)
                any as PlayerController.Listener
                throw NullPointerException()
            }
        }
    }

    /**
     * Answers whether any event row exists for the context; a context with no stored id returns
     * false without running a query.
     */
    override fun apply(any: Any?): Any? {
        val store = target as EventStore
        val context = payload as EventContext
        val database = any as SQLiteDatabase
        val contextId = EventStore.getContextId(database, context)
        if (contextId == null) {
            return false
        }
        // LIMIT 1 means at most one row is read, which is enough for an existence test.
        val cursor = store.getDatabase().rawQuery(
            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
            arrayOf(contextId.toString())
        )
        // The Boolean cast relies on tryWithCursor handing back the callback's result as a
        // Boolean.
        return EventStore.tryWithCursor(
            cursor,
            CursorCallback(9)
        ) as Boolean
    }

    /**
     * The returned string only labels the future for debugging in CallbackToFutureAdapter; the
     * future itself is resolved through the completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        when (caseId) {
            0 -> {
                val builder = payload as CaptureRequestConfig.Builder
                // The completer is wrapped in a capture callback added to the builder, so the
                // future stays pending until that callback completes it.
                builder.addCaptureCallback(CompleterCaptureCallback(completer))
                return "submitStillCapture"
            }
            1 -> {
                Checks.verify(target)
                throw NullPointerException()
            }
            else -> {
                // Default case: the surface is given to the texture view's pending request on a
                // direct executor, and the result it reports is set on the completer, resolving
                // the future with it.
                val textureViewImpl = target as TextureViewImpl
                val surface = payload as Surface
                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                textureViewImpl.h.provideSurface(
                    surface,
                    CameraExecutorProvider.directExecutor()
                ) { result -> completer.set(result) }
                // The debug label embeds the request's and the surface's string forms so the
                // future can be traced back to both.
                return "provideSurface[request=" + textureViewImpl.h + " surface=" + surface + "]"
            }
        }
    }
}
