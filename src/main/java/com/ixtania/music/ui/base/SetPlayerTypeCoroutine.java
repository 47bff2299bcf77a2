/*
 * Sets the activity's mini player controls for a given player type. invoke builds a fresh instance
 * through m and runs p with Unit. p first chooses the playing or paused UI from the playback
 * state, then runs one branch per player type that sets the visibility of the same group of views,
 * and every branch ends in updateMiniPlayerUi. Types 2, 3, 6, 8 and every type other than 4, 5 and
 * 9 show the track image and hide the video view. Types 4, 5 and 9 instead show the video view and
 * close control, redraw and wire the play, pause and close icons, and attach the activity's
 * player.
 */
package com.ixtania.music.ui.base;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerView;

import app.clicks.ClickDispatcher;
import app.handlers.ConfirmBackClickListener;

import com.ixtania.music.utils.CommonUtils;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$setPlayerType$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class SetPlayerTypeCoroutine extends kp.k_2 implements Function2 {
    public final BaseActivity activity;
    public final int playerType;

    // The int player type comes first and the activity second; m passes them back in the same
    // order.
    public SetPlayerTypeCoroutine(int i, BaseActivity baseActivity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = baseActivity;
        this.playerType = i;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetPlayerTypeCoroutine) (Object) m(coroutineScope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Returns a new instance with the same type and activity, bound to the given continuation;
        // the first argument is ignored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SetPlayerTypeCoroutine(this.playerType, this.activity, continuation);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BaseActivity baseActivity = this.activity;
        // State 1 picks the playing UI and any other value the paused UI; this runs before the
        // type branches, which then set the play and pause buttons again.
        if (baseActivity.getPlaybackState() == 1) {
            baseActivity.updatePlayingUi();
        } else {
            baseActivity.updatePausedUi();
        }
        // Shows the mini player controls that match the player type.
        int type = this.playerType;
        // Type 2 hides the next row, video view, close row and both play and pause buttons, then
        // shows the track image and the forward row.
        if (type == 2) {
            View exoNext = baseActivity.findCachedViewById(R.id.llMiniExoNext);
            if (exoNext != null) {
                exoNext.setVisibility(View.GONE);
            }
            View playerView = baseActivity.findCachedViewById(R.id.player_view);
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
            }
            View miniClose = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (miniClose != null) {
                miniClose.setVisibility(View.GONE);
            }
            View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            View trackImage = baseActivity.findCachedViewById(R.id.ivTrackImage);
            if (trackImage != null) {
                trackImage.setVisibility(View.VISIBLE);
            }
            View imgFwd = baseActivity.findCachedViewById(R.id.llMiniImgFwd);
            if (imgFwd != null) {
                imgFwd.setVisibility(View.VISIBLE);
            }
            // The outer lookup decides whether the forward button exists at all; each of the three
            // steps inside looks it up again and checks it again.
            if (baseActivity.findCachedViewById(R.id.img_fwd_mini) != null) {
                View fwdButton = baseActivity.findCachedViewById(R.id.img_fwd_mini);
                if (fwdButton != null) {
                    // Alpha 1.0 is set on every call, so any earlier dimming of the forward button
                    // is undone.
                    fwdButton.setAlpha(1.0F);
                }
                fwdButton = baseActivity.findCachedViewById(R.id.img_fwd_mini);
                if (fwdButton != null) {
                    // Focus moves to the forward button, so key input starts from it.
                    fwdButton.requestFocus();
                }
                fwdButton = baseActivity.findCachedViewById(R.id.img_fwd_mini);
                if (fwdButton != null) {
                    // A new ClickDispatcher built with the activity and 1 replaces any earlier
                    // click listener on the forward button.
                    fwdButton.setOnClickListener(new ClickDispatcher(baseActivity, 1));
                }
            }
        } else if (type == 3) {
            View trackImage = baseActivity.findCachedViewById(R.id.ivTrackImage);
            if (trackImage != null) {
                trackImage.setVisibility(View.VISIBLE);
            }
            View exoNext = baseActivity.findCachedViewById(R.id.llMiniExoNext);
            if (exoNext != null) {
                exoNext.setVisibility(View.GONE);
            }
            View playerView = baseActivity.findCachedViewById(R.id.player_view);
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
            }
            View miniClose = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (miniClose != null) {
                miniClose.setVisibility(View.GONE);
            }
            View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            View imgFwd = baseActivity.findCachedViewById(R.id.llMiniImgFwd);
            if (imgFwd != null) {
                imgFwd.setVisibility(View.GONE);
            }
        } else if (type == 6) {
            View trackImage = baseActivity.findCachedViewById(R.id.ivTrackImage);
            if (trackImage != null) {
                trackImage.setVisibility(View.VISIBLE);
            }
            View exoNext = baseActivity.findCachedViewById(R.id.llMiniExoNext);
            if (exoNext != null) {
                exoNext.setVisibility(View.VISIBLE);
            }
            View nextButton = baseActivity.findCachedViewById(R.id.btn_next_play_mini);
            if (nextButton != null) {
                nextButton.setOnClickListener(baseActivity);
            }
            View playerView = baseActivity.findCachedViewById(R.id.player_view);
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
            }
            View miniClose = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (miniClose != null) {
                miniClose.setVisibility(View.GONE);
            }
            View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            View imgFwd = baseActivity.findCachedViewById(R.id.llMiniImgFwd);
            if (imgFwd != null) {
                imgFwd.setVisibility(View.GONE);
            }
        } else if (type == 8) {
            View trackImage = baseActivity.findCachedViewById(R.id.ivTrackImage);
            if (trackImage != null) {
                trackImage.setVisibility(View.VISIBLE);
            }
            View exoNext = baseActivity.findCachedViewById(R.id.llMiniExoNext);
            if (exoNext != null) {
                exoNext.setVisibility(View.VISIBLE);
            }
            View nextButton = baseActivity.findCachedViewById(R.id.btn_next_play_mini);
            if (nextButton != null) {
                nextButton.setOnClickListener(baseActivity);
            }
            View playerView = baseActivity.findCachedViewById(R.id.player_view);
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
            }
            View miniClose = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (miniClose != null) {
                miniClose.setVisibility(View.GONE);
            }
            View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            View imgFwd = baseActivity.findCachedViewById(R.id.llMiniImgFwd);
            if (imgFwd != null) {
                imgFwd.setVisibility(View.GONE);
            }
        } else if (type != 4 && type != 5 && type != 9) {
            View imgFwd = baseActivity.findCachedViewById(R.id.llMiniImgFwd);
            if (imgFwd != null) {
                imgFwd.setVisibility(View.GONE);
            }
            View playerView = baseActivity.findCachedViewById(R.id.player_view);
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
            }
            View miniClose = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (miniClose != null) {
                miniClose.setVisibility(View.GONE);
            }
            View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            View trackImage = baseActivity.findCachedViewById(R.id.ivTrackImage);
            if (trackImage != null) {
                trackImage.setVisibility(View.VISIBLE);
            }
            View exoNext = baseActivity.findCachedViewById(R.id.llMiniExoNext);
            if (exoNext != null) {
                exoNext.setVisibility(View.VISIBLE);
            }
            View nextButton = baseActivity.findCachedViewById(R.id.btn_next_play_mini);
            if (nextButton != null) {
                nextButton.setOnClickListener(baseActivity);
            }
        } else {
            View imgFwd = baseActivity.findCachedViewById(R.id.llMiniImgFwd);
            if (imgFwd != null) {
                imgFwd.setVisibility(View.GONE);
            }
            View trackImage = baseActivity.findCachedViewById(R.id.ivTrackImage);
            if (trackImage != null) {
                trackImage.setVisibility(View.GONE);
            }
            View exoNext = baseActivity.findCachedViewById(R.id.llMiniExoNext);
            if (exoNext != null) {
                exoNext.setVisibility(View.GONE);
            }
            View playerView = baseActivity.findCachedViewById(R.id.player_view);
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }
            View miniClose = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (miniClose != null) {
                miniClose.setVisibility(View.VISIBLE);
            }
            // Only in this branch do the play and pause buttons follow the playback state: state 1
            // shows pause and hides play, any other state shows play and hides pause, so exactly
            // one is visible.
            if (baseActivity.getPlaybackState() == 1) {
                View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
                if (pauseButton != null) {
                    pauseButton.setVisibility(View.VISIBLE);
                }
            } else {
                View playButton = baseActivity.findCachedViewById(R.id.btn_play_mini);
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
                View pauseButton = baseActivity.findCachedViewById(R.id.btn_pause_mini);
                if (pauseButton != null) {
                    pauseButton.setVisibility(View.GONE);
                }
            }
            // The icons are redrawn on every call from icon strings, in white, at the font_18
            // pixel size; getDimensionPixelSize returns an int, which is widened to float here.
            FontAwesomeImageView playIcon = (FontAwesomeImageView) baseActivity.findCachedViewById(R.id.btn_play_mini);
            if (playIcon != null) {
                Context context = baseActivity.getContext();
                float size = baseActivity.getResources().getDimensionPixelSize(R.dimen.font_18);
                playIcon.setImageDrawable(CommonUtils.createIconDrawable(context, R.string.icon_play,
                        R.color.colorWhite, size));
            }
            // Same size and colour as the play icon, so the two buttons match when they swap.
            FontAwesomeImageView pauseIcon = (FontAwesomeImageView) baseActivity.findCachedViewById(R.id.btn_pause_mini);
            if (pauseIcon != null) {
                Context context = baseActivity.getContext();
                float size = baseActivity.getResources().getDimensionPixelSize(R.dimen.font_18);
                pauseIcon.setImageDrawable(CommonUtils.createIconDrawable(context, R.string.icon_pause_2,
                        R.color.colorWhite, size));
            }
            // The close icon is looked up by img_close, while the close click listener is set on
            // the llMiniClose row below.
            FontAwesomeImageView closeIcon = (FontAwesomeImageView) baseActivity.findCachedViewById(R.id.img_close);
            if (closeIcon != null) {
                Context context = baseActivity.getContext();
                float size = baseActivity.getResources().getDimensionPixelSize(R.dimen.font_18);
                closeIcon.setImageDrawable(CommonUtils.createIconDrawable(context, R.string.icon_delete,
                        R.color.colorWhite, size));
            }
            // Clicks on both play and pause go to the activity's onClick.
            baseActivity.findCachedViewById(R.id.btn_play_mini).setOnClickListener(baseActivity);
            baseActivity.findCachedViewById(R.id.btn_pause_mini).setOnClickListener(baseActivity);
            // The player is attached only when the activity has one; otherwise the video view
            // keeps the player it already had.
            if (baseActivity.player != null) {
                PlayerView videoView = (PlayerView) baseActivity.findCachedViewById(R.id.player_view);
                if (videoView != null) {
                    videoView.setPlayer(baseActivity.player);
                }
            }
            View closeButton = baseActivity.findCachedViewById(R.id.llMiniClose);
            if (closeButton != null) {
                // Each call sets a new ConfirmBackClickListener, built with the activity and 1, on
                // the close row.
                closeButton.setOnClickListener(new ConfirmBackClickListener(baseActivity, 1));
            }
        }
        // Runs after every branch, so the final mini player refresh comes after all the visibility
        // changes above.
        baseActivity.updateMiniPlayerUi();
        return Unit.INSTANCE;
    }
}
