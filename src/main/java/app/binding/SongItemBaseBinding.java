/*
 * Abstract base that receives seven views of a song row from a subclass, keeps them in public
 * final fields and exposes them again through getters. Only the field assignments link parameters
 * to fields, so the parameter names do not decide where a view lands.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SongItemBaseBinding extends VariableFreeBinding{

    public final ImageView ivDelete;

    @NonNull
    public final ShapeableImageView ivSong;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout llSong;

    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;


    /**
     * The last two parameters go to tvSubTitle and tvTitle in that order: songTitle becomes
     * tvSubTitle, songName becomes tvTitle, and songThumb becomes rootLayout.
     */
    public SongItemBaseBinding(Object bindingComponent, View root, ImageView deleteIcon, ShapeableImageView songImage, ImageView statusIcon, ConstraintLayout songThumb, LinearLayout songLayout, TextView songTitle, TextView songName) {
        super(bindingComponent, root, 0);

        this.ivDelete = deleteIcon;
        this.ivSong = songImage;
        this.ivStatus = statusIcon;
        this.rootLayout = songThumb;
        this.llSong=songLayout;
        this.tvSubTitle = songTitle;
        this.tvTitle = songName;
    }

    /* The names the queue adapter reads these views by. */
    public final TextView getTitleView() {
        return tvTitle;
    }

    public final TextView getSubTitleView() {
        return tvSubTitle;
    }

    /**
     * Returns ivDelete, which SongItemBinding5 fills from the view with the ivDelete id.
     */
    public final ImageView getActionButton() {
        return ivDelete;
    }

    public final LinearLayout getSongLayout() {
        return llSong;
    }

    public final ImageView getStatusIcon() {
        return ivStatus;
    }

    public final ConstraintLayout getLlMain() {
        return rootLayout;
    }
}
