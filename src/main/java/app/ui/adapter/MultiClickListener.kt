/*
 * Handles clicks for several unrelated screens, chosen by mode, with target and argument cast to
 * whatever that mode expects, so a wrong pairing throws ClassCastException. The modes cover
 * picking a language, playing a queue entry, choosing a story poll option and reporting it,
 * toggling the preview player's mute state, and, for any other mode, dismissing a dialog before
 * opening an external link. Mute state lives in the shared AdUnitProvider.isMute flag rather than
 * in this listener.
 */
package app.ui.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import app.home.model.LangItem
import app.util2.AdUnitProvider
import kotlin.jvm.internal.Ref

class MultiClickListener(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?
) : View.OnClickListener{
    override fun onClick(view: View) {
        when (mode){
            // Nothing happens when the holder's onItemClick callback is null.
            0->(target as LanguageAdapter.LanguageViewHolder).onItemClick?.invoke(argument as LangItem)
            // The holder's position is read at click time, so it follows moves made after binding.
            1->(target as QueueAdapter).listener?.onPlayItem((argument as QueueAdapter.QueueViewHolder).adapterPosition)
            // The option used is always the one at index 3, so the poll must have at least four
            // options or this throws.
            2->{
                // Poll option chosen on a story page; select it and report the event
                (target as StoryDisplayFragment).selectPollOption((argument as UserStoryModel.Child).polls.options[3])
                // A null story id, name, type or poll on the current story returns here after the
                // poll option was already selected, so no event is sent.
                val event = StoryPageCtaClickedEvent(
                    hashMapOf(
                        "story_id" to (StoryDisplayFragment.userStoryModel?.id ?: return),
                        "title" to "${StoryDisplayFragment.userStoryModel?.name?.getOrNull(0)?.en ?: return}",
                        "name" to "${StoryDisplayFragment.userStoryModel?.name?.getOrNull(0)?.en ?: return}",
                        "type of the story page" to (StoryDisplayFragment.userStoryModel?.type ?: return),
                        "poll_id" to (StoryDisplayFragment.userStoryModel?.child?.getOrNull(target.storyIndex)?.poll ?: return),
                        "option_selected" to ((argument as UserStoryModel.Child).polls.options[3]).name
                    )
                )
                // Reached only when every event field resolved; poll_id comes from the child at
                // the fragment's current storyIndex.
                EventManager.getInstance().sendEvent(event)
            }
            // Branches on the flag's value before the click, which is flipped only at the end.
            3->{
                // Toggle the mute state of the preview player
                if (AdUnitProvider.isMute){
                    (target as ExoPlayer).setVolume((argument as TvShowDetailsFragment).playerVolume)
                    (argument as TvShowDetailsFragment).muteIcon?.setImageDrawable(
                        CommonUtils.createRoundedHolder((argument as TvShowDetailsFragment).requireContext(), R.string.icon_unmute, R.color.colorWhite,
                            (argument as TvShowDetailsFragment).requireContext().resources.getDimensionPixelSize(R.dimen.font_16)))
                    // The fragment's context must be a MainActivity; the main audio player is
                    // paused only when the activity reports state 1.
                    if (((argument as TvShowDetailsFragment).requireContext() as MainActivity).getAudioPlayerState() == 1){
                        (((argument as TvShowDetailsFragment).requireContext() as MainActivity).audioPlayer)?.pause()
                    }
                } else{
                    (target as ExoPlayer).setVolume(0f)
                    (argument as TvShowDetailsFragment).muteIcon?.setImageDrawable(
                        CommonUtils.createRoundedHolder((argument as TvShowDetailsFragment).requireContext(),R.string.icon_mute, R.color.colorWhite,
                    (argument as TvShowDetailsFragment).requireContext().resources.getDimensionPixelSize(R.dimen.font_16)))
                }
                // Logs after the volume change but before the flip, so the volume shown is the new
                // one.
                CommonUtils.logDebugMessage("lagnasf",
                   "${(argument as TvShowDetailsFragment).playerVolume} ${AdUnitProvider}.isMute ${(target as ExoPlayer).volume}"
                )

                // Flipped last so both branches above act on the state from before this click.
                AdUnitProvider.isMute = !AdUnitProvider.isMute
            }
            else->{
                (target as Ref.ObjectRef<AlertDialog>).element.dismiss()
                // By here the dialog held in the ObjectRef target has been dismissed, and argument
                // must be a Context for the link to open.
                CommonUtils.openExternalLink(argument as Context,"https://www.musicapp.example/redeem")
            }
        }
    }

}
