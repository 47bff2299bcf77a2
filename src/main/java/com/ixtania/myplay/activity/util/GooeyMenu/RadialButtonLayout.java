/*
 * Shows a mini-player menu whose three option buttons (favorite, play/pause, next) fan out in an
 * arc above a main button and slide back when it is pressed again. toggleMenu flips the expanded
 * flag. On expansion it reads the static MusicService.playerService to set which buttons are
 * enabled, then picks their icons and backgrounds, and only then animates them. Outside callers
 * highlight one button with selectPlay, selectFavorite or selectNext, which enlarge it and record
 * selectedPos. resetScale clears that highlight, and every toggle calls it.
 */
package com.ixtania.myplay.activity.util.GooeyMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppLogger;

import java.lang.ref.WeakReference;

public class RadialButtonLayout extends FrameLayout {

    /**
     * The constructor overwrites both radii from the mini_player_option_radius dimension.
     * sideRadius ends up one margin_8dp smaller, so the two outer buttons sit on a tighter arc
     * than play/pause.
     */
    private int radius = 300;
    private int sideRadius = 300;
    private boolean expanded = false;
    /**
     * Index of the highlighted button: 0 is favorite, 1 is play/pause, 2 is next and -1 is none.
     * The select methods set it and resetScale clears it.
     */
    int selectedPos = -1;
    /**
     * Enlargement applied to the highlighted button, but only while that button is enabled.
     */
    private float scaleFactor = 1.3f;

    View mainButton;
    ImageView favoriteButton;
    ImageView playPauseButton;
    ImageView nextButton;

    public RadialButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new WeakReference<>(context);
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below can find them. The layout must define all four ids.
        LayoutInflater.from(context).inflate(R.layout.layout_mini_player_menu_buttons, this);

        mainButton = findViewById(R.id.btn_main);
        favoriteButton = findViewById(R.id.btn_favorite);
        playPauseButton = findViewById(R.id.btn_play_pause);
        nextButton = findViewById(R.id.btn_next);
        radius = getResources().getDimensionPixelSize(R.dimen.mini_player_option_radius);
        int fixedPadding = 1 * getResources().getDimensionPixelSize(R.dimen.margin_8dp);
        // Example: if the option radius is 120 px and margin_8dp is 24 px, play/pause moves 120 px
        // and the side buttons move 96 px.
        sideRadius = getResources().getDimensionPixelSize(R.dimen.mini_player_option_radius) - fixedPadding;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isInEditMode();
    }


    private void setButtonEnabled(View button, boolean enabled) {

        button.setEnabled(enabled);

    }

    /**
     * Animates the translation back to zero over 300 ms, so the button returns to its laid-out
     * spot under the main button.
     */
    private final void resetButton(View view) {
        view.animate()
                .setDuration(300)
                .translationX(0f)
                .translationY(0f)
                .start();
    }

    /**
     * Maps a slot number to an angle in degrees: 1 is 235, 2 is 270, 3 is 305, 5 is 360 and
     * anything else is 180. It then moves the view that far along a circle of the given radius.
     */
    private final void animateToPosition(View view, int position, int radius) {
        float angle = 0;
        switch (position) {
            case 1:
                angle = 235f;
                break;
            case 2:
                angle = 270f;
                break;
            case 3:
                angle = 305f;
                break;
            case 5:
                angle = 360f;
                break;
            default:
                angle = 180f;
        }

        float theta = (float) (angle * Math.PI / 180.0);

        // Screen y grows downward, so the negative sines of 235–305° lift the buttons above the
        // main button. Example with radius 300: slot 2 gives theta 3π/2 and offset (0, -300). Slot
        // 3 gives cos ≈ 0.574 and sin ≈ -0.819, so the offset is about (172, -246).
        Float offsetX = (float) Math.cos(theta) * radius;
        Float offsetY = (float) Math.sin(theta) * radius;

        view.animate()
                .setDuration(300)
                .translationX(offsetX)
                .translationY(offsetY)
                .start();
    }

    /**
     * Reads each button's isEnabled, so it must run after updateButtonsEnabled. Icons reflect the
     * player state only at the moment of expansion.
     */
    private void updateButtonImages() {
        if (playPauseButton != null && playPauseButton.getVisibility() == View.INVISIBLE)
            playPauseButton.setVisibility(View.VISIBLE);
        if (playPauseButton.isEnabled()) {
            // Playing in live-station-radio mode shows a stop icon, and playing in any other mode
            // shows pause. When not playing, or when there is no player service, the button shows
            // play.
            if ((MusicService.playerService != null)
                    && (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING)) {
                if(MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO)
                    playPauseButton.setImageResource(R.drawable.ic_mini_player_stop);
                else
                    playPauseButton.setImageResource(R.drawable.icon_pause_new);
            } else {
                playPauseButton.setImageResource(R.drawable.icon_play_new);
            }
        }

        if (favoriteButton != null && favoriteButton.getVisibility() == View.INVISIBLE)
            favoriteButton.setVisibility(View.VISIBLE);
        if (favoriteButton.isEnabled()) {
            if (MusicService.playerService != null) {
                Track currentTrack = MusicService.playerService.getCurrentTrack();
                // A track flagged as favorite-disabled takes precedence over its favorite flag and
                // gets the gray icon with the disabled background.
                if (currentTrack != null && currentTrack.isFavoriteDisabled()) {
                    favoriteButton.setImageResource(R.drawable.icon_main_player_favorites_gray);
                    favoriteButton.setBackgroundResource(R.drawable.roundshape_play_mini_disable);
                } else if (currentTrack != null && currentTrack.isFavorite()) {
                    favoriteButton.setImageResource(R.drawable.icon_main_player_favorites_blue);
                    favoriteButton.setBackgroundResource(R.drawable.roundshape_play_mini);
                } else {
                    favoriteButton.setImageResource(R.drawable.icon_main_player_favorites_white);
                    favoriteButton.setBackgroundResource(R.drawable.roundshape_play_mini);
                }
            } else {
                favoriteButton.setImageResource(R.drawable.icon_main_player_favorites_gray);
                favoriteButton.setBackgroundResource(R.drawable.roundshape_play_mini_disable);
            }
        } else {
            favoriteButton.setImageResource(R.drawable.icon_main_player_favorites_gray);
            favoriteButton.setBackgroundResource(R.drawable.roundshape_play_mini_disable);
        }

        if (nextButton != null && nextButton.getVisibility() == View.INVISIBLE)
            nextButton.setVisibility(View.VISIBLE);
        if (nextButton.isEnabled()) {
            if (MusicService.playerService != null) {
                // The next button looks active only while the queue has a next track.
                if (MusicService.playerService.hasNext()) {
                    nextButton.setImageResource(R.drawable.icon_next_new_white);
                    nextButton.setBackgroundResource(R.drawable.roundshape_play_mini);
                } else {
                    nextButton.setImageResource(R.drawable.icon_next_new_gray_mini);
                    nextButton.setBackgroundResource(R.drawable.roundshape_play_mini_disable);
                }
            } else {
                nextButton.setImageResource(R.drawable.icon_next_new_gray_mini);
                nextButton.setBackgroundResource(R.drawable.roundshape_play_mini_disable);
            }
        } else {
            nextButton.setImageResource(R.drawable.icon_next_new_gray_mini);
            nextButton.setBackgroundResource(R.drawable.roundshape_play_mini_disable);
        }
    }

    private void updateButtonsEnabled() {

        // Only favorite and next are toggled here, and play/pause keeps its state. With no player
        // service, the buttons keep whatever enabled state they already had.
        if (MusicService.playerService != null) {
            if (MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
                setButtonEnabled(favoriteButton, false);
                setButtonEnabled(nextButton, false);
            } else {
                setButtonEnabled(favoriteButton, true);
                setButtonEnabled(nextButton, true);
            }
        }
    }

    public void onMainClick() {
        toggleMenu(mainButton);
    }

    public boolean isFavoriteEnabled() {
        return favoriteButton.isEnabled();
    }

    public boolean isExpanded() {
        return expanded;
    }


    public boolean isNextEnabled() {

        return nextButton.isEnabled();
    }

    /**
     * Expansion refreshes the enabled state before the images, because the images depend on it.
     * Both branches call resetScale, so no highlight survives a toggle. The click sound plays from
     * the view passed in.
     */
    public void toggleMenu(View view) {
        if (expanded) {
            resetButton(favoriteButton);
            resetButton(playPauseButton);
            resetButton(nextButton);
            expanded = false;
           resetScale();
        } else {
            updateButtonsEnabled();
            updateButtonImages();
            animateToPosition(favoriteButton, 1, sideRadius);
            animateToPosition(playPauseButton, 2, radius);
            animateToPosition(nextButton, 3, sideRadius);
            expanded = true;
            resetScale();
        }
        view.playSoundEffect(SoundEffectConstants.CLICK);
    }

    public int getDistanceBetweenButtons1() {
        // Returns the mini_player_menu_detect dimension converted to pixels.
        return getResources().getDimensionPixelSize(R.dimen.mini_player_menu_detect);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void resetScale() {
        // Scales the buttons back only when something was highlighted, but selectedPos is cleared
        // to -1 in every case.
        if (selectedPos != -1) {
            scaleView(favoriteButton, 1, 1);
            favoriteButton.invalidate();
            scaleView(playPauseButton, 1, 1);
            playPauseButton.invalidate();
            scaleView(nextButton, 1, 1);
            nextButton.invalidate();
            AppLogger.logInfo("SWIPE","onSwipe:::: R x1 : resetScale : "+selectedPos);
        }
        selectedPos = -1;
    }

    public void selectPlay() {
        // selectedPos is recorded even for a disabled button; only the enlargement depends on
        // isEnabled.
        float scale = playPauseButton.isEnabled() ? scaleFactor : 1;
        scaleView(favoriteButton, 1, 1);
        scaleView(playPauseButton, scale, scale);
        scaleView(nextButton, 1, 1);
        selectedPos = 1;
    }

    public void selectFavorite() {
        float scale = favoriteButton.isEnabled() ? scaleFactor : 1;
        scaleView(favoriteButton, scale, scale);
        scaleView(playPauseButton, 1, 1);
        scaleView(nextButton, 1, 1);
        selectedPos = 0;
    }

    public void selectNext() {
        float scale = nextButton.isEnabled() ? scaleFactor : 1;
        scaleView(favoriteButton, 1, 1);
        scaleView(playPauseButton, 1, 1);
        scaleView(nextButton, scale, scale);
        selectedPos = 2;
    }

    public void scaleView(View view, float scaleX, float scaleY) {
        // Scaling takes 100 ms, shorter than the 300 ms slide used when toggling.
        view.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(100)
                .start();
    }

}
