package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.services.FavoriteArtistService;

/**
 * The follow button of an artist tile: shows whether the user follows the artist it is bound to.
 * A tap is the tile's to handle (it sets the click listener and the new icon).
 */
public class CustomFavoriteView extends AppCompatImageView {

    private long contentId;
    private MediaType mediaType;

    public CustomFavoriteView(Context context) {
        super(context);
    }

    public CustomFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the view to an artist and shows its follow state. */
    public void setData(long contentId, MediaType mediaType) {
        this.contentId = contentId;
        this.mediaType = mediaType;
        boolean followed = FavoriteArtistService.isFavoriteArtist(String.valueOf(contentId));
        setImageResource(followed ? R.drawable.ic_artist_followed : R.drawable.ic_artist_add_follow);
    }
}
