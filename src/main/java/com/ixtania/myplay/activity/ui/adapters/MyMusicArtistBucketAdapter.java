package com.ixtania.myplay.activity.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.MoreRecArtistFragment;
import com.ixtania.myplay.activity.ui.widgets.CustomFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.ImageLoader;

import java.util.List;

/**
 * The grid of recommended artists (the "more" page of My Music's artists): a square picture of
 * tileWidth, the name, and a follow button. A tap on the button flips the artist's followed state
 * and hands it to the listener, which asks the backend; a tap on the picture opens the artist.
 */
public class MyMusicArtistBucketAdapter extends RecyclerView.Adapter<MyMusicArtistBucketAdapter.ArtistViewHolder> {

    public interface ArtistFollowClicked {
        void clickedOnArtistFollow(MediaItem artist, int position);
    }

    private Activity activity;
    private List<MediaItem> artists;
    private final int tileWidth;
    private ArtistFollowClicked artistFollowClicked;

    public MyMusicArtistBucketAdapter(Activity activity, List<MediaItem> artists, int tileWidth, ArtistFollowClicked artistFollowClicked) {
        this.activity = activity;
        this.artists = artists;
        this.tileWidth = tileWidth;
        this.artistFollowClicked = artistFollowClicked;
    }

    public void setArtistFollowClicked(ArtistFollowClicked artistFollowClicked) {
        this.artistFollowClicked = artistFollowClicked;
    }

    /** Adds a further page of artists at the end. */
    public void updateContentList(List<MediaItem> page) {
        int start = artists.size();
        artists.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    /** Shows the artist's new state at position, if that row is still the same artist. */
    public void updateArtistItem(MediaItem artist, int position) {
        if (position >= 0 && position < artists.size() && artists.get(position).getId() == artist.getId()) {
            artists.set(position, artist);
            notifyItemChanged(position);
        }
    }

    public List<MediaItem> getArtistList() {
        return artists;
    }

    @Override
    public int getItemCount() {
        return artists == null ? 0 : artists.size();
    }

    public void onDestroy() {
        activity = null;
        artistFollowClicked = null;
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_music_artist, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ArtistViewHolder holder, int position) {
        final MediaItem artist = artists.get(position);
        holder.title.setText(artist.getTitle());
        holder.poster.getLayoutParams().width = tileWidth;
        holder.poster.getLayoutParams().height = tileWidth;
        String imageUrl = AdUnitResolver.resolve(artist.getImageKey());
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = artist.getImageUrl();
        }
        if (activity != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(activity).loadImage(null, imageUrl, holder.poster, R.drawable.ic_artist_default);
        } else {
            holder.poster.setImageResource(R.drawable.ic_artist_default);
        }
        holder.followState.setImageResource(artist.getUserFav() ? R.drawable.ic_artist_followed : R.drawable.ic_artist_add_follow);
        holder.followState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                artist.setUserFav(!artist.getUserFav());
                notifyItemChanged(at);
                if (artistFollowClicked != null) {
                    artistFollowClicked.clickedOnArtistFollow(artist, at);
                }
            }
        });
        holder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).openArtistPage(artist);
                }
            }
        });
        // The last tile asks the page for the next page of artists.
        if (position == getItemCount() - 1 && artistFollowClicked instanceof MoreRecArtistFragment) {
            ((MoreRecArtistFragment) artistFollowClicked).loadMoreData();
        }
    }

    static class ArtistViewHolder extends RecyclerView.ViewHolder {
        final LanguageTextView title;
        final ImageView poster;
        final ImageView selector;
        final CustomFavoriteView followState;

        ArtistViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            poster = itemView.findViewById(R.id.iv_poster);
            selector = itemView.findViewById(R.id.iv_selector);
            followState = itemView.findViewById(R.id.iv_follow_state);
        }
    }
}
