/*
 * Binds a scrolling screen whose root is a CustomNestedScrollView holding fifteen RecyclerViews,
 * from rvStory to rvPopularVideo. The static viewIdMap gives each list id a slot from 1 to 15. The
 * constructor calls the AbstractBareBinding constructor and then has mapBindings fill a
 * sixteen-slot array from the tree. The binding tags the view with itself and tracks pending work
 * in dirtyFlags under the instance lock: p() sets it and calls v(), o() tests it, and h() clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.music.utils.customview.CustomNestedScrollView;

public final class RecyclerListBinding extends AbstractBareBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        // The slot order here decides which array index each RecyclerView is read from in the
        // constructor, so both must change together.
        sparsearray.put(com.ixtania.myplay.activity.R.id.rvStory, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvRecentHistory, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvMorningRadio, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvTrendMovie, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvPlaylist, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvNewsPodcast, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvSeries, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvTrendAlbum, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvTrendBollywood, 9);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvNewReleases, 10);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvUpcomingPerformance, 11);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvPickSong, 12);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvSimilar, 13);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvNewShortFilm, 14);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvPopularVideo, 15);
    }

    public RecyclerListBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);
        dirtyFlags = -1L;

        // 16 is the top slot, 15, plus one for the root at slot 0.
        Object[] objects = ViewDataBinding.mapBindings(bindingComponent, view, 16, null, viewIdMap);

        // Each cast throws ClassCastException if the view in that slot is not a RecyclerView.
        RecyclerView rvMorningRadio = (RecyclerView) objects[3];
        RecyclerView rvNewReleases = (RecyclerView) objects[10];
        RecyclerView rvNewShortFilm = (RecyclerView) objects[14];
        RecyclerView rvNewsPodcast = (RecyclerView) objects[6];
        RecyclerView rvPickSong = (RecyclerView) objects[12];
        RecyclerView rvPlaylist = (RecyclerView) objects[5];
        RecyclerView rvPopularVideo = (RecyclerView) objects[15];
        RecyclerView rvRecentHistory = (RecyclerView) objects[2];
        RecyclerView rvSeries = (RecyclerView) objects[7];
        RecyclerView rvSimilar = (RecyclerView) objects[13];
        RecyclerView rvStory = (RecyclerView) objects[1];
        RecyclerView rvTrendAlbum = (RecyclerView) objects[8];
        RecyclerView rvTrendBollywood = (RecyclerView) objects[9];
        RecyclerView rvTrendMovie = (RecyclerView) objects[4];
        RecyclerView rvUpcomingPerformance = (RecyclerView) objects[11];

        // The root must be a CustomNestedScrollView; its plain tag is cleared, while the keyed
        // dataBinding tag set below stays.
        CustomNestedScrollView rootView = (CustomNestedScrollView) objects[0];
        rootView.setTag(null);

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);

        // Leaves dirtyFlags at 1 and calls v() before the constructor returns.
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
