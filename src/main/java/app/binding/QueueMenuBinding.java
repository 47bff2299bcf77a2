/*
 * Checks that a queue menu layout holds its three required views and returns a new binding, or
 * throws an exception naming the first view that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.myplay.activity.R;

public final class QueueMenuBinding {

    public static QueueMenuBinding bind(View rootView) {

        // id is reassigned before each lookup so that, on failure, it holds the id of the view
        // that was not found; if ivBackQueue is missing, the message names ivBackQueue rather than
        // img_queue_menu_dots.
        int id = R.id.img_queue_menu_dots;
        ImageView imgQueueMenuDots = (ImageView) ViewFinder.find(rootView, id);
        if (imgQueueMenuDots != null) {
            id = R.id.ivBackQueue;
            AppCompatImageView ivBackQueue = (AppCompatImageView) ViewFinder.find(rootView, id);
            if (ivBackQueue != null) {
                id = R.id.llMusicMenuDots;
                LinearLayout llMusicMenuDots = (LinearLayout) ViewFinder.find(rootView, id);
                if (llMusicMenuDots != null) {
                    LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;
                    return new QueueMenuBinding();
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
