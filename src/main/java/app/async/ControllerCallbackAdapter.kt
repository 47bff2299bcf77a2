/*
 * Adapts one stored callback object to three listener roles: a controller callback, a w2_2.f_2
 * callback and a LiveData Observer. Each override casts `callback` to the type its role needs, so
 * an instance works only through the method that matches the object it was built with. onChanged
 * drives a DiscoverTabFragment's progress bar, error snackbar and first mood-radio lookup from a
 * Resource status. t installs a new custom layout on a p1_2, notifies the controller's listener
 * and tags the result listener with `id`.
 */
package app.async

import android.os.Looper
import android.os.RemoteException
import androidx.lifecycle.Observer
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.base.Preconditions
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.ui.main.view.fragment.DiscoverTabFragment
import com.ixtania.music.utils.CommonUtils
import app.util2.SnackbarHelper
import app.state.Resource
import java.util.Objects
import app.async.b_2
import app.async.p1_2
import y5.r2_2
import app.async.v1_2
import y5.w2_2

class ControllerCallbackAdapter(
    val id: Int,
    val callback: Any,
) : v1_2.a_2, w2_2.f_2, Observer<Any?> {

    /**
     * Lets an ImmutableList be passed as the callback, which t later reads back as a List<b_2>.
     */
    constructor(id: Int, callback: com.google.common.collect.ImmutableList<*>) : this(id, callback as Any)

    @Throws(RemoteException::class)
    override fun e(controller: r2_2.d_2, allowedCommands: Int) {
        // Hands the stored callback, cast to g3.s0_2, to controller.n; allowedCommands is not used
        // here.
        controller.n(callback as g3.s0_2)
    }

    override fun onChanged(value: Any?) {
        val it = value as Resource<*>
        with(callback as DiscoverTabFragment) {
            // Branch choice rests on the status enum's declaration order: 0 is handled as loaded
            // data, 1 as an error with a message, 2 as still loading, so reordering that enum
            // changes which branch runs.
            when (it.status.ordinal) {
                0 -> {
                    setProgressBarVisible(false)
                    CommonUtils.logDebugMessage("IAmIn", "MoodRadio${this@ControllerCallbackAdapter.id}")
                    if (it.data != null) {

                        // The result is kept on the fragment, but only its first entry is used:
                        // with three radios, the URL is requested for entry 0's data id.
                        mRadioModel = it.data as MoodRadioListRespModel?
                        if (mRadioModel!=null){
                            if (mRadioModel!!.size>0){
                                val moodRadioId = mRadioModel!![0].data?.id
                                // The first entry must carry a non-null data id.
                                getPlayableContentUrl(moodRadioId!!)
                            }

                        }
                    }
                }
                1 -> {
                    setProgressBarVisible(false)
                    // The error message must be non-null, and the fragment must be attached with a
                    // view for requireContext and requireView.
                    SnackbarHelper.showMessage(requireContext(), requireView(), true, it.message!!)
                }
                2 -> {
                    setProgressBarVisible(true)
                }
            }
        }
    }

    override fun t(mps: p1_2) {
        @Suppress("UNCHECKED_CAST")
        val customLayout = callback as List<b_2>

        // When mps.p() is false, the whole call does nothing and the layout is not stored.
        if (mps.p()) {
            val oldCommandButtons = mps.q
            mps.p = com.google.common.collect.ImmutableList.copyOf(customLayout)
            mps.q = b_2.a(customLayout, mps.r, mps.u)
            // Compares the recomputed buttons with the earlier ones to decide whether listener.e()
            // must run after F.
            val channelResetRequired = !Objects.equals(mps.q, oldCommandButtons)
            val controller = mps.l()
            // t must run on the looper returned by the controller's X().
            Preconditions.checkState(Looper.myLooper() == controller.X())
            val listener = controller.d
            val resultFuture = listener.F(mps.l(), mps.q)
            Preconditions.checkNotNull(
                resultFuture,
                "MediaController.Listener#onSetCustomLayout() must not return null"
            )
            if (channelResetRequired) {
                mps.l()
                listener.e()
            }
            // Completion is handled by CustomLayoutResultListener on the direct executor.
            resultFuture.addListener(CustomLayoutResultListener(mps, id, 0, resultFuture), MoreExecutors.directExecutor())
        }
    }
}
