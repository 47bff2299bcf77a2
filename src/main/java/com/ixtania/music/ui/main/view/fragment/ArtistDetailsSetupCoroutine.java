/*
 * Fills the artist details screen once its data is ready: it loads the artist image or the toolbar
 * colour, stores and loads the background art, sets the title and replaces the shimmer placeholder
 * with the scrolling content. It runs as a coroutine body over an ArtistDetailsFragment and a
 * PlaylistDynamicModel; create copies both into a new instance and invoke runs that instance at
 * once with Unit. Image data is read from the fragment's static playlistModel, while the title is
 * read from the model passed to the constructor, so the two can differ. Nothing happens unless the
 * fragment is added and has a context.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.data.model.PlaylistModel;
import com.ixtania.myplay.activity.R;

import app.util2.ViewUtils;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment$setDetails$1", f = "ArtistDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ArtistDetailsSetupCoroutine extends SuspendLambda implements Function2 {
    // Model given at construction and used only for the title; it may be null, and every access to
    // it is null-checked.
    public final PlaylistDynamicModel model;
    // Fragment whose fields, loaders and views are updated; also copied by create.
    public final ArtistDetailsFragment fragment;

    public ArtistDetailsSetupCoroutine(PlaylistDynamicModel playlistDynamicModel, ArtistDetailsFragment artistDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = artistDetailsFragment;
        this.model = playlistDynamicModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ArtistDetailsFragment artistDetailsFragment = this.fragment;
        return (Continuation<Unit>) (Continuation) new ArtistDetailsSetupCoroutine(this.model, artistDetailsFragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ArtistDetailsSetupCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        ArtistDetailsFragment artistDetailsFragment = this.fragment;
        // Guards against updating views of a detached fragment; when either check fails the body
        // skips straight to returning Unit.
        if (artistDetailsFragment.isAdded() && artistDetailsFragment.getContext() != null) {
            Collection contentList = artistDetailsFragment.getContentList();
            // 1 when the content list is null or empty, 0 otherwise; for example, a list of three
            // items gives 0 and takes the loadToolbarColor branch.
            int isEmpty = contentList != null && !contentList.isEmpty() ? 0 : 1;
            String shownTitle = null;
            // With no content, the artist image is loaded from the static model's head data only
            // if every link down to the image string is non-null; any null link skips the load
            // without error.
            if (isEmpty != 0) {
                PlaylistDynamicModel playlistDynamicModel = ArtistDetailsFragment.playlistModel;
                if (playlistDynamicModel != null) {
                    PlaylistDynamicModel.Data data = playlistDynamicModel.getData();
                    if (data != null) {
                        PlaylistModel.Data.Head head = data.getHead();
                        if (head != null) {
                            PlaylistModel.Data.Head.Data headData = head.getData();
                            if (headData != null) {
                                String image = headData.getImage();
                                if (image != null) {
                                    artistDetailsFragment.loadArtistImage(image);
                                }
                            }
                        }
                    }
                }
            } else {
                // With content present, the toolbar colour is loaded instead of the artist image.
                artistDetailsFragment.loadToolbarColor();
            }
            // artistImageUrl is always reassigned before loadArtBackground is called, and becomes
            // null whenever any link of the head data chain is missing.
            PlaylistDynamicModel imageModel = ArtistDetailsFragment.playlistModel;
            PlaylistDynamicModel.Data imageData;
            PlaylistModel.Data.Head imageHead;
            PlaylistModel.Data.Head.Data imageHeadData;
            String artistImage;
            if (imageModel != null && (imageData = imageModel.getData()) != null && (imageHead = imageData.getHead()) != null
                    && (imageHeadData = imageHead.getData()) != null) {
                artistImage = imageHeadData.getImage();
            } else {
                artistImage = null;
            }
            artistDetailsFragment.artistImageUrl = artistImage;
            artistDetailsFragment.loadArtBackground();
            PlaylistDynamicModel typeModel = ArtistDetailsFragment.playlistModel;
            if (typeModel != null) {
                PlaylistDynamicModel.Data typeData = typeModel.getData();
                if (typeData != null) {
                    PlaylistModel.Data.Head typeHead = typeData.getHead();
                    if (typeHead != null) {
                        PlaylistModel.Data.Head.Data typeHeadData = typeHead.getData();
                        if (typeHeadData != null) {
                            String type = typeHeadData.getType();
                            String.valueOf(type);
                        }
                    }
                }
            }
            // The title comes from this.model, not from the static playlistModel used for the
            // image.
            PlaylistDynamicModel playlistDynamicModel3 = this.model;
            PlaylistDynamicModel.Data titleData;
            PlaylistModel.Data.Head titleHead;
            PlaylistModel.Data.Head.Data titleHeadData;
            String title;
            if (playlistDynamicModel3 != null && (titleData = playlistDynamicModel3.getData()) != null && (titleHead = titleData.getHead()) != null
                    && (titleHeadData = titleHead.getData()) != null) {
                title = titleHeadData.getTitle();
            } else {
                title = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing chain or an empty title
            // clears tvTitle to "" rather than leaving an earlier title on screen.
            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) artistDetailsFragment._$_findCachedViewById(R.id.tvTitle);
                if (textView != null) {
                    if (playlistDynamicModel3 != null) {
                        PlaylistDynamicModel.Data data7 = playlistDynamicModel3.getData();
                        if (data7 != null) {
                            PlaylistModel.Data.Head head5 = data7.getHead();
                            if (head5 != null) {
                                PlaylistModel.Data.Head.Data data8 = head5.getData();
                                if (data8 != null) {
                                    // Reads the title a second time along the same chain instead
                                    // of reusing title; shownTitle stays null if a link is
                                    // missing.
                                    shownTitle = data8.getTitle();
                                }
                            }
                        }
                    }
                    textView.setText(shownTitle);
                }
            } else {
                TextView textView2 = (TextView) artistDetailsFragment._$_findCachedViewById(R.id.tvTitle);
                if (textView2 != null) {
                    textView2.setText("");
                }
            }
            // The placeholder is hidden and its shimmer animation stopped; both lookups fetch the
            // same shimmerLayout view.
            ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) artistDetailsFragment._$_findCachedViewById(R.id.shimmerLayout);
            if (shimmerFrameLayout3 != null) {
                ViewUtils.hide(shimmerFrameLayout3);
            }
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) artistDetailsFragment._$_findCachedViewById(R.id.shimmerLayout);
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmer();
            }
            // This id comes from another package's generated R class than the other ids here; the
            // content is shown only after the placeholder has been hidden.
            NestedScrollView nestedScrollView = (NestedScrollView) artistDetailsFragment._$_findCachedViewById(com.appsflyer.R.id.scrollView);
            if (nestedScrollView != null) {
                ViewUtils.show(nestedScrollView);
            }
        }
        // Unit is returned whether or not the fragment was still added.
        return Unit.INSTANCE;
    }
}
