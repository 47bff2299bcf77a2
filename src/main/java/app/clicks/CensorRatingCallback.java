/*
 * Resumes video playback after a censor-rating prompt. It keeps the activity, content list and
 * start position from construction and replays them once the prompt reports a non-zero rating.
 */
package app.clicks;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixtania.music.data.model.PlayableContentModel;
import com.ixtania.music.player.videoplayer.VideoPlayerActivity;
import com.ixtania.music.ui.main.view.fragment.UserCensorRatingPopup;
import com.ixtania.music.utils.CommonUtils;

import java.util.ArrayList;

public final class CensorRatingCallback implements UserCensorRatingPopup.CensorRatingListener {
    public final VideoPlayerActivity activity;
    public final ArrayList<PlayableContentModel> contentList;
    public final int position;

    public CensorRatingCallback(VideoPlayerActivity activity, ArrayList<PlayableContentModel> arrayList, int position) {
        this.activity = activity;
        this.contentList = arrayList;
        this.position = position;
    }

    @Override // com.ixtania.music.ui.main.view.fragment.UserCensorRatingPopup.CensorRatingListener
    public final void onCensorRatingResult(int newRating) {
        // A rating of 0 leaves playback untouched and logs nothing.
        if (newRating != 0) {
            ExoPlayer exoPlayer = VideoPlayerActivity.exoPlayer;
            // Playback restarts from the stored list and position that were given when the
            // callback was built.
            this.activity.playContent(this.contentList, this.position);
            CommonUtils.logMessage("checkUserCensorRating", "startPlayerServer called");
        }
    }
}
