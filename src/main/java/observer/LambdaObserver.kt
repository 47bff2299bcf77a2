package observer

import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContinueWhereLeftModel

/**
 * Observer shared by several screens; [kind] says which result it handles. Kind 13: the user's
 * continue-where-left list fetched at the splash, kept for the players to resume from.
 */
class LambdaObserver(private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            13 -> {
                val resource = value as Resource<*>
                if (resource.status == ResourceStatus.SUCCESS) {
                    IxtaniaMusicApp.instance.continueWhereLeftList = resource.data as ContinueWhereLeftModel?
                }
            }
        }
    }
}
