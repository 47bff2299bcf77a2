package observer

import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.data.model.DownloadableContentModel
import com.ixtania.music.ui.base.BaseActivity

/** Takes a queued item's downloadable details to the activity's download queue (mode 1). */
class DownloadContentObserver(private val activity: BaseActivity, private val mode: Int) :
    Observer<Resource<DownloadableContentModel>> {
    override fun onChanged(value: Resource<DownloadableContentModel>) {
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                activity.isDownloadApiCallInProgress = false
                value.data?.let { activity.setDownloadableContentListData(it) }
            }
            ResourceStatus.ERROR -> activity.isDownloadApiCallInProgress = false
            else -> {}
        }
    }
}
