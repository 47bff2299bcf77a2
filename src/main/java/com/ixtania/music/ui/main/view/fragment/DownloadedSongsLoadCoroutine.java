/*
 * Publishes a new downloaded-songs list to DownloadedContentDetailFragment's static
 * downloadedSongList and, when that list holds at least one song, prepares the rvPlaylist
 * RecyclerView and passes a DownloadedSongsAdapterCoroutine to js.e_2.b together with the
 * fragment's coroutine scope. The step never suspends: invoke creates a copy through create and
 * runs its body straight away. The stored list is shared static state, so the assignment reaches
 * every reader of downloadedSongList even when no setup follows.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;
import com.ixtania.myplay.activity.R;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.DownloadedContentDetailFragment$setDownloadedSongsDetailsListData$1", f = "DownloadedContentDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadedSongsLoadCoroutine extends SuspendLambda implements Function2 {
    // Handed unchanged to DownloadedSongsAdapterCoroutine; the body reads it nowhere else.
    public final int $position;
    // May be null; it is stored in the static field either way.
    public final ArrayList<DownloadedAudio> $songs;
    public final DownloadedContentDetailFragment this$0;

    public DownloadedSongsLoadCoroutine(ArrayList<DownloadedAudio> arrayList, DownloadedContentDetailFragment downloadedContentDetailFragment, int i, Continuation<? super DownloadedSongsLoadCoroutine> continuation) {
        super(continuation);
        this.$songs = arrayList;
        this.this$0 = downloadedContentDetailFragment;
        this.$position = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadedSongsLoadCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // All three captured values are carried over, so the new copy does exactly what this one
        // would.
        return (Continuation<Unit>) (Continuation) new DownloadedSongsLoadCoroutine(this.$songs, this.this$0, this.$position, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RecyclerView.RecycledViewPool recycledViewPool;
        ResultKt.throwOnFailure(obj);
        ArrayList<DownloadedAudio> previousSongs = DownloadedContentDetailFragment.downloadedSongList;
        ArrayList<DownloadedAudio> arrayList = this.$songs;
        // The static field is replaced before the size check, so a null or empty list still takes
        // the place of the previous one.
        DownloadedContentDetailFragment.downloadedSongList = arrayList;
        Integer valueOf = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        // Setup needs a non-null list with size above zero: 3 songs pass, while null or 0 songs
        // leave the RecyclerView untouched.
        if (valueOf != null && valueOf.intValue() > 0) {
            DownloadedContentDetailFragment downloadedContentDetailFragment = this.this$0;
            // This lookup result is used without a null check, so rvPlaylist must be present in
            // the fragment's view at this point.
            RecyclerView recyclerView = (RecyclerView) downloadedContentDetailFragment._$_findCachedViewById(R.id.rvPlaylist);
            recyclerView.getContext();
            // A span count of 1 lays the grid out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1));
            // Each qualifying load gives the RecyclerView a newly created view pool of its own.
            recycledViewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(recycledViewPool);
            recyclerView.setHasFixedSize(true);
            // The adapter step is given this fragment and $position, so it sees the list stored
            // above.
            js.e_2.b(downloadedContentDetailFragment.getCoroutineScope(), null, new DownloadedSongsAdapterCoroutine(downloadedContentDetailFragment, this.$position, null), 3);
        }
        return Unit.INSTANCE;
    }
}
