package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;

import java.util.Map;

/**
 * The favourite mark on a home tile (album, playlist, song, video, podcast): once bound it asks the
 * backend whether the user favourited the item and shows the answer. Artist tiles show the follow
 * icons unless {@link #setMediaFavouriteIcons} switched to the favourite ones.
 */
public class CustomAllFavoriteView extends AppCompatImageView implements ResponseListener {

    private int favouredIcon = R.drawable.ic_artist_followed;
    private int notFavouredIcon = R.drawable.ic_artist_add_follow;
    private long contentId;

    public CustomAllFavoriteView(Context context) {
        super(context);
    }

    public CustomAllFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The heart icons of media favourites instead of the artist follow icons. */
    public void setMediaFavouriteIcons() {
        favouredIcon = R.drawable.icon_main_player_favorites_blue;
        notFavouredIcon = R.drawable.icon_main_player_favorites_gray;
        setImageResource(notFavouredIcon);
    }

    /** Binds the view to a tile's content (or item, when there is no content) and asks its state. */
    public void setData(HomeListingContent content, MediaItem item, MediaType mediaType, int position) {
        long id = content != null ? content.getId() : (item != null ? item.getId() : 0);
        this.contentId = id;
        setImageResource(notFavouredIcon);
        if (id != 0 && mediaType != null) {
            DataManager.getInstance(getContext()).fetchArtistAlbums(this, String.valueOf(id),
                    mediaType.toString().toLowerCase());
        }
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> data) {
        // A recycled tile may have been bound to another item meanwhile.
        Object asked = data.get("content_id");
        if (asked instanceof Long && (Long) asked == contentId) {
            Object fav = data.get("user_fav");
            setImageResource(fav instanceof Integer && (Integer) fav == 1 ? favouredIcon : notFavouredIcon);
        }
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
    }
}
