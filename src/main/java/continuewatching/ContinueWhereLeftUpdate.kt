package continuewatching

import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import kotlin.coroutines.Continuation

/**
 * The continue-where-left list fetched at the splash becomes the list the players resume from.
 */
class ContinueWhereLeftUpdate(
    private val app: IxtaniaMusicApp,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        ContinueWhereLeftUpdate(app, completion as Continuation<*>?).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        (ContinueWhereLeftUpdate(app, completion) as Continuation<Unit>)

    override fun p(result: Any?): Any? {
        app.continueWhereLeftList = app.continueWatchingData
        CommonUtils.logDebugMessage("continue-watching", "items: ${app.continueWhereLeftList?.size ?: 0}")
        return Unit
    }
}
