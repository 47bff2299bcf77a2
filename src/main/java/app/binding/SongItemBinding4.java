/*
 * Binds a song list row rooted in a RelativeLayout. The row has a subscription badge, title and
 * subtitle texts, more, download and play icons, a time label, a progress bar and a free-strip
 * row. The static viewIdMap gives sixteen child ids slots 1 to 16. The public constructor has
 * mapBindings fill a seventeen-slot array, and the private one passes slot 0 to
 * RelativeLayoutBinding2, which keeps it in layout. After tagging the view with itself, the
 * binding records pending work in dirtyFlags under the instance lock: p() sets it and calls v(),
 * o() tests it, and h() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.music.utils.customview.ShowMoreTextView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;

public final class SongItemBinding4 extends RelativeLayoutBinding2 {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        // Slots must match the indexes read in the private constructor; for example, tvSubTitle2
        // at 10 is read there as a ShowMoreTextView.
        sparsearray.put(com.ixtania.myplay.activity.R.id.rlChildMain, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rlSubscription, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivCrown, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubscription, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rel_title, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llDetails, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivMore, 9);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle2, 10);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivDownload, 11);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivPlay, 12);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTime, 13);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.pbSong, 14);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rlFreeStrip, 15);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivfreeStrips, 16);
    }

    public SongItemBinding4(View view, DataBindingComponent bindingComponent) {
        // 17 is the top slot, 16, plus one for the root, and it must rise with any new entry in
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, viewIdMap));
    }

    private SongItemBinding4(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (RelativeLayout) objects[0]);
        dirtyFlags = -1L;

        // These casts fix the view types: ivCrown must be a FontAwesomeImageView and tvSubTitle2 a
        // ShowMoreTextView, or construction throws ClassCastException.
        FontAwesomeImageView ivCrown = (FontAwesomeImageView) objects[3];
        ImageView ivDownload = (ImageView) objects[11];
        ImageView ivMore = (ImageView) objects[9];
        ImageView ivPlay = (ImageView) objects[12];
        ImageView ivfreeStrip = (ImageView) objects[16];
        LinearLayoutCompat llDetails = (LinearLayoutCompat) objects[6];

        RelativeLayout rootView = (RelativeLayout) objects[0];
        rootView.setTag(null);

        ProgressBar pbSong = (ProgressBar) objects[14];
        RelativeLayout rel_title = (RelativeLayout) objects[5];
        RelativeLayout rlChildMain = (RelativeLayout) objects[1];
        RelativeLayout rlFreeStrip = (RelativeLayout) objects[15];
        RelativeLayout rlSubscription = (RelativeLayout) objects[2];
        TextView tvSubTitle = (TextView) objects[8];
        ShowMoreTextView tvSubTitle2 = (ShowMoreTextView) objects[10];
        TextView tvSubscription = (TextView) objects[4];
        TextView tvTime = (TextView) objects[13];
        TextView tvTitle = (TextView) objects[7];

        // Stores this binding under the dataBinding key so it can be fetched back from the row
        // view.
        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);

        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        v();
    }
}
