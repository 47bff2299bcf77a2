package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixtania.myplay.activity.R;

/**
 * The views of an event's artist row (layout artist_item), as ArtistListAdapter and its follow
 * click use them.
 */
public final class ArtistItemBinding {

    public final LinearLayout root;
    public final ImageView ivArtistImage;
    public final TextView tvArtistName;
    public final TextView tvSubTitle;
    public final LinearLayoutCompat llFollow;
    public final ImageView ivFollow;
    public final TextView tvFollow;

    private ArtistItemBinding(View root) {
        this.root = (LinearLayout) root;
        ivArtistImage = root.findViewById(R.id.ivArtistImage);
        tvArtistName = root.findViewById(R.id.tvArtistName);
        tvSubTitle = root.findViewById(R.id.tvSubTitle);
        llFollow = root.findViewById(R.id.llFollow);
        ivFollow = root.findViewById(R.id.ivFollow);
        tvFollow = root.findViewById(R.id.tvFollow);
    }

    public static ArtistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ArtistItemBinding(inflater.inflate(R.layout.artist_item, parent, attach));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
