/*
 * Routes a list-row click to the owning adapter's listener, with actionType choosing the branch.
 * Type 0 stores a typed in-app answer, dismisses the campaign and reports the submission. Types 1
 * and 2 forward the view holder's model as an action. Type 3 and every other value report an item
 * click only when an explicit-content check fails. target and holder are untyped and cast per
 * branch, so callers must pass the pairing that branch expects or the cast throws
 * ClassCastException.
 */
package app.ui.adapter

import android.view.View

import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

import inapp.InAppHelper
import moengage.InAppCallback

class ActionClickListener3(private val target:Any,private val position: Int,private val holder:Any,val actionType:Int) :View.OnClickListener{
    /**
     * Takes the same arguments in a different order (holder first, target last) and delegates to
     * the primary constructor.
     */
    constructor(holder: Any, position: Int, actionType: Int, target: Any) : this(target, position, holder, actionType)

    override fun onClick(view: View) {
        when(actionType){
            0->{//inapp
                var h=holder as EpisodeAdapter.InAppViewHolder
                val owner =target as EpisodeAdapter
                val adapterPosition = position
                // The submission only runs while at least one InAppCallback callback is
                // registered; otherwise the click does nothing.
                if (InAppCallback.callbacks.values.size > 0) {
                    // store the typed answer, dismiss the campaign and report the submission
                    h.model?.userAnswer = h.answerView.text.toString()
                    // The !! requires a non-null model with a campaign and throws otherwise.
                    InAppHelper.dismissInApp(
                        owner.context,
                        h.model?.inAppCampaign!!
                    )
                    owner.listener?.onSubmit(h.model, adapterPosition)
                }
            }
            1->{
                var owner =target as EpisodeAdapter
                var h=holder as EpisodeAdapter.ButtonViewHolder
                owner.listener?.onAction(h.model,position)
            }
            2->{
                var owner =target as EpisodeAdapter
                var h=holder as EpisodeAdapter.CloseViewHolder
                owner.listener?.onAction(h.model,position)
            }
            3->{
                var owner =holder as DownloadedAudioAdapter
                var t=target as DownloadedAudio
                // Here holder is the DownloadedAudioAdapter and target the audio item. The item's
                // explicit flag must be non-null.
                if(!CommonUtils.checkFeatureEnabledDefault(owner.context,t.explicit!!)){
                    owner.listener.onItemClicked(position,true)
                }
            }
            else->{
                // Every actionType other than 0 to 3 lands here, expecting a FavoritedSongsAdapter
                // and a bookmark row.
                val owner =holder as FavoritedSongsAdapter
                var t = this.target as BookmarkDataModel.Data.Body.Row.Data
                if(!CommonUtils.checkFeatureEnabledDefault(owner.context,t.misc.explicit)) {
                    owner.listener?.onItemAction(this.position,true,false)
                }
            }
        }
    }
}
