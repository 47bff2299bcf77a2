/*
 * Routes three kinds of callback through one class: a LiveData observer, a download result
 * callback and a registry event invoked with a controller. The id picks the branch in onChanged
 * and invoke, while onResult ignores it. target and extra mean something different on each path,
 * and every path casts them to the type it expects. If the id and the stored objects don't match,
 * a cast fails at the call.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.EarnCoinProductFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileOtherUserProfileFragment
import com.ixtania.music.ui.main.view.fragment.OtherUserPlaylistsObserver
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.ui.adapter.MostHeardSongsAdapter
import app.ui.adapter.PlaylistAdapter
import app.ui.adapter.ItemMenuHost
import player.SearchResult
import player.PlayerController
import app.util2.showMessage
import app.async.PlaybackTimeline
import app.ui.observer.ListenerArgs
import app.state.Resource
import downloadmodel.DownloadError
import downloadcallbacks.DownloadCallback
import registry.OutputRegistry
import com.ixtania.myplay.activity.R

// id selects which of the bundled callbacks this instance performs
class MultiCallback(val id: Int, val target: Any?,
                             val extra: Any?
) : OutputRegistry.Event<Any?>, DownloadCallback<Any?>, Observer<Any?> {
    /**
     * With id 6, data must be a Resource holding a ProductRespModel. Any other id hands data to a
     * new OtherUserPlaylistsObserver built from target and extra.
     */
    override fun onChanged(data:Any?) {
        when (id) {
            6->{
                var _items = data as Resource<*>
                var _fragment= target as Fragment
                // Only SUCCESS acts; any other status reaches the empty else branch, so nothing is
                // shown or cleared.
                when (_items!!.status) {
                    Resource.Status.SUCCESS -> {
                        var data=_items!!.data
                        if(data != null){
                            var product_data= data as ProductRespModel;
                            // A null response body or a null product opens nothing.
                            if(product_data?.product!=null) {
                                CommonUtils.logDebugMessage("MyOrder","MyOrderListFragment"+"-"+"callProductApi"+"-"+"Responce"+"-"+data)
                                val fragment = EarnCoinProductFragment(product_data!!.product)
                                (extra as MainActivity).isHome = false
                                val enableBottom = false
                                (extra as MainActivity).addFragment(R.id.fl_container,_fragment,fragment,enableBottom)
                            }
                        }

                    }
                    else -> {}

                }
            }
            // Another user's playlists (extra the user id, target their profile), moved out.
            else -> OtherUserPlaylistsObserver(target as UserProfileOtherUserProfileFragment, extra as String).onChanged(data)
        }
    }

    /**
     * target is the callback for success and extra the callback for errors, and either may be
     * null. result must be a non-null List, otherwise the cast throws.
     */
    override fun onResult(result:Any?) {
        val successCallback = target as DownloadCallback<Any?>?
        val errorCallback = extra as DownloadCallback<Any?>?
        val downloads = result as List<*>;
        // A list of two downloads sends only the first to the success callback. An empty list
        // sends REQUEST_DOES_NOT_EXIST to the error callback instead.
        if(downloads.isNotEmpty()){
            if (successCallback != null) {
                successCallback.onResult(downloads.first())
            };
        }else{
            if (errorCallback != null) {
                errorCallback.onResult(DownloadError.REQUEST_DOES_NOT_EXIST)
            };
        }
    }

    /**
     * controller is the object that receives the call, and id selects the method. ids 0 and 1 use
     * neither target nor extra.
     */
    override fun invoke(controller: Any?) {
        when (id) {
            0 -> (controller as PlaybackController).onPlaybackEvent()
            1 -> (controller as PlaybackController).onPlaybackReset()
            2 -> (controller as PlaybackController).onArgsChanged(
                    target as PlaybackController.PlaybackListener,  extra as ListenerArgs)
            // The search result is delivered first, then marked handled; swapping the two calls
            // would mark it handled before any listener sees it.
            3 -> {
                val p2 = target as PlaybackController.PlaybackListener
                val requestEvent = extra as SearchResult
                val playbackController = controller as PlaybackController
                playbackController.onSearchResult(p2, requestEvent)
                playbackController.onSearchResultHandled()
            }
            else -> {
                // Every id not listed above, 6 included, ends here. extra is passed as a nullable
                // Int, with the old and new positions read from the timeline.
                val timeline = target as PlaybackTimeline
                (controller as PlayerController.ItemListener).onPositionChanged(
                    extra as Int?, timeline.oldPosition, timeline.newPosition)
            }
        }
    }
}
