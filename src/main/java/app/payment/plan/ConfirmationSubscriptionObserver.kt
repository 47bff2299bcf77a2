package app.payment.plan

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.state.Resource
import app.util2.DateUtils2
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.myplay.activity.R
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The confirmation's watch on the user's subscription after the order's status came in: the
 * observer that the merged app.tasks2.PaymentConfirmationCallback (not built) holds as its
 * onChanged. A success hands the answer and its time taken to [SubscriptionStatusCoroutine].
 */
class ConfirmationSubscriptionObserver(
    private val activity: PaymentConfirmationActivity,
    private val requestTime: Ref.ObjectRef<Any?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>
        val progress = activity.findCachedViewById(R.id.pb_progress) as ProgressBar
        when (resource.status.ordinal) {
            0 -> {
                progress.visibility = View.GONE
                val data = resource.data as UserSubscriptionModel?
                if (data != null && data.success!!) {
                    val diffMillis = Math.abs(DateUtils2.currentDate()?.time!! - (requestTime.element as Date).time)
                    @Suppress("UNCHECKED_CAST")
                    val answer = resource as Resource<UserSubscriptionModel>
                    CoroutineScope(Dispatchers.IO).launch { SubscriptionStatusCoroutine(activity, answer, diffMillis).execute() }
                }
            }
            1 -> progress.visibility = View.GONE
            2 -> progress.visibility = View.VISIBLE
        }
    }
}
