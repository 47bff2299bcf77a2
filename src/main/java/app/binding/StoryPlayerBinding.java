/*
 * Holds the views of a story player screen as final public fields, set once by the constructor.
 * The class does no inflation or lookup of its own, so the caller must find each view first and
 * pass it in parameter order. Unlike the data-binding classes beside it, it has no flags or rebind
 * methods and extends no binding base. toolbarBinding holds another holder object rather than a
 * view. Any field is null if the caller passes null, since nothing is checked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;

import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.music.utils.customview.stories.StoriesProgressView;

public final class StoryPlayerBinding {
    /**
     * The only CoordinatorLayout field, and the first constructor parameter.
     */
    public final CoordinatorLayout coordinatorRoot;

    /**
     * Typed as plain View, so any view subclass can be passed for it.
     */
    public final View overlayView;

    /**
     * Not a view but a ButtonEditListHolder object, so its views are reached through it.
     */
    public final ButtonEditListHolder toolbarBinding;

    /**
     * One of several ConstraintLayout fields. Since they share a type, the compiler cannot catch
     * two of them swapped at the call site.
     */
    public final ConstraintLayout storyLayout;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout replyLayout;

    public final ConstraintLayout shareLayout;

    public final ConstraintLayout reactionLayout;

    public final ConstraintLayout likeLayout;

    public final ConstraintLayout sendLayout;

    public final ConstraintLayout progressLayout;

    /**
     * The RelativeLayout fields run from here to mediaPanel, all of one type, so their argument
     * order must match the intended views exactly.
     */
    public final RelativeLayout topBar;

    public final RelativeLayout bottomBar;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final RelativeLayout centerPanel;

    public final RelativeLayout sideBar;

    public final RelativeLayout captionPanel;

    public final RelativeLayout actionPanel;

    public final RelativeLayout mediaPanel;

    /**
     * A ConstraintLayout placed after the RelativeLayout run, so parameter order does not group
     * fields by type.
     */
    public final ConstraintLayout overlayLayout;

    /**
     * Close and pause icons are FontAwesomeImageView, while previous, next and more are
     * AppCompatImageView. The constructor keeps that mix in its parameter types.
     */
    public final FontAwesomeImageView closeIcon;

    public final AppCompatImageView prevIcon;

    public final AppCompatImageView nextIcon;

    public final FontAwesomeImageView pauseIcon;

    public final AppCompatImageView moreIcon;

    public final LinearLayout bottomActions;

    /**
     * Plain View fields, so any view type fits them.
     */
    public final View tapLeftArea;

    public final View tapRightArea;

    /**
     * A StoriesProgressView from the app's custom stories package.
     */
    public final StoriesProgressView progressView;

    public final AppCompatImageView avatarImage;

    public final TextView titleText;

    public final AppCompatImageView muteIcon;

    public final TextView subtitleText;

    /**
     * A media3 PlayerView; this class attaches no player to it.
     */
    public final PlayerView videoView;

    public final ProgressBar loader;

    /**
     * Another ConstraintLayout, placed between loader and timeText in the parameter list.
     */
    public final ConstraintLayout contentLayout;

    /**
     * TextView fields from here to footerText share one type and take the last run of constructor
     * parameters in this order.
     */
    public final TextView timeText;

    public final TextView durationText;

    public final TextView likeCountText;

    public final TextView commentCountText;

    public final TextView shareCountText;

    public final TextView replyCountText;

    public final TextView captionText;

    public final TextView hashtagText;

    public final TextView authorText;

    public final TextView dateText;

    public final TextView locationText;

    public final TextView linkText;

    public final TextView ctaText;

    public final TextView ctaSubText;

    public final TextView footerText;

    /**
     * Assigns each parameter to the field of the same name, with no checking or reordering. The
     * object holds references to the caller's views, not copies.
     */
    public StoryPlayerBinding(CoordinatorLayout coordinatorRoot, View overlayView,
                              ButtonEditListHolder toolbarBinding, ConstraintLayout storyLayout,
                              ConstraintLayout headerLayout, ConstraintLayout footerLayout, ConstraintLayout replyLayout,
                              ConstraintLayout shareLayout, ConstraintLayout reactionLayout, ConstraintLayout likeLayout,
                              ConstraintLayout sendLayout, ConstraintLayout progressLayout, RelativeLayout topBar,
                              RelativeLayout bottomBar, RelativeLayout leftPanel, RelativeLayout rightPanel,
                              RelativeLayout centerPanel, RelativeLayout sideBar, RelativeLayout captionPanel,
                              RelativeLayout actionPanel, RelativeLayout mediaPanel, ConstraintLayout overlayLayout,
                              FontAwesomeImageView closeIcon, AppCompatImageView prevIcon, AppCompatImageView nextIcon,
                              FontAwesomeImageView pauseIcon, AppCompatImageView moreIcon, LinearLayout bottomActions,
                              View tapLeftArea, View tapRightArea, StoriesProgressView progressView,
                              AppCompatImageView avatarImage, TextView titleText, AppCompatImageView muteIcon,
                              TextView subtitleText, PlayerView videoView, ProgressBar loader,
                              ConstraintLayout contentLayout, TextView timeText, TextView durationText,
                              TextView likeCountText, TextView commentCountText, TextView shareCountText,
                              TextView replyCountText, TextView captionText, TextView hashtagText, TextView authorText,
                              TextView dateText, TextView locationText, TextView linkText, TextView ctaText,
                              TextView ctaSubText, TextView footerText) {
        this.coordinatorRoot = coordinatorRoot;
        this.overlayView = overlayView;
        this.toolbarBinding = toolbarBinding;
        this.storyLayout = storyLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.replyLayout = replyLayout;
        this.shareLayout = shareLayout;
        this.reactionLayout = reactionLayout;
        this.likeLayout = likeLayout;
        this.sendLayout = sendLayout;
        this.progressLayout = progressLayout;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.sideBar = sideBar;
        this.captionPanel = captionPanel;
        this.actionPanel = actionPanel;
        this.mediaPanel = mediaPanel;
        this.overlayLayout = overlayLayout;
        this.closeIcon = closeIcon;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.pauseIcon = pauseIcon;
        this.moreIcon = moreIcon;
        this.bottomActions = bottomActions;
        this.tapLeftArea = tapLeftArea;
        this.tapRightArea = tapRightArea;
        this.progressView = progressView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.muteIcon = muteIcon;
        this.subtitleText = subtitleText;
        this.videoView = videoView;
        this.loader = loader;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.replyCountText = replyCountText;
        this.captionText = captionText;
        this.hashtagText = hashtagText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.linkText = linkText;
        this.ctaText = ctaText;
        this.ctaSubText = ctaSubText;
        this.footerText = footerText;
    }
}
