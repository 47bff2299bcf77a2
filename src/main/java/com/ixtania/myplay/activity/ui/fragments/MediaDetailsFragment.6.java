package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageEditText;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import java.util.ArrayList;
import java.util.List;

public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener{

    public int position;


    private boolean fitCenter;

    public MediaItem mediaItem;
    public FragmentCallbacks parentFragment;

    public int alpha = 255;

    public MediaSetDetails mediaSetDetails;

    private PlaylistCM playlistManager;

    View contentView2;

    String headerTitle;

    private String mAddSongcontentId;

    private int pageNumber=1;

    private int minTrackCount = 0;

    List<Track> tracks;
    private int retryCount;

    private DataManager dataManager;

    private View emptyView;

    boolean hasNoContent = false;

    private DetailsReceiver detailsReceiver;

    /**
     * When alphaChange is set, the background is forced fully opaque and the title is recoloured
     * with alpha 0, which selects the plain white branch.
     */
    public void setHeaderBackground(ColorDrawable background, boolean alphaChange){
        if(alphaChange) background.setAlpha(255);
        emptyView.setBackgroundDrawable(background);
        updateTitleTextColor(alphaChange ? 0 : alpha);
    }

    /**
     * Album titles fall back from album name to item title to the set's title. Other types fall
     * back from item title to the set's title. Any exception, such as a null mediaSetDetails, is
     * printed and leaves the header unchanged.
     */
    public void updateTitleFromItem(MediaItem mediaItem2){
        try{
            String title;
            if (mediaItem2.getMediaType() == MediaType.ALBUM) {
                title = mediaItem2.getAlbumName();
                if (TextUtils.isEmpty(title)) {
                    title = mediaItem2.getTitle();
                }
                if (TextUtils.isEmpty(title)) {
                    title = mediaSetDetails.getTitle();
                }
            } else {
                title = mediaItem2.getTitle();
            }
            if (TextUtils.isEmpty(title)) {
                title = mediaSetDetails.getTitle();
            }
            // headerTitle is only kept when a parent fragment is attached.
            if (parentFragment != null) {
                headerTitle = title;
            }
            if(getFragmentArguments().getString("video_in_audio_content_id")!=null){
                // For video-in-audio content, the subtitle reads "primary | secondary | N songs".
                updateTitleSubtitle(title,mediaSetDetails.getPrimaryInfo() + " | " + mediaSetDetails.getSecondaryInfo() + " | " +mediaSetDetails.getTrackCount()+" songs", alpha);
            }else{
                updateTitleSubtitle(title, buildSetSubtitle(mediaSetDetails), alpha);
            }
            updateTitleTextColor(alpha);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null title does nothing at all. A back stack of exactly one entry skips the update. If
     * reading the back stack throws, the update still goes ahead.
     */
    public void updateTitleSubtitle(String title, String subtitle, int alpha) {
        if(title!=null) {
            try {
                if(getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleSubtitle Skip");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleSubtitle");
            setHeaderInfo(title, subtitle);
            setActivityTitle("detailpage");
        }
    }
    
    public void updateTitleTextColor(int alpha) {
        try {
            // The back-stack skip applies only outside MediaDetailsActivity, which always gets the
            // colour update.
            if (!(getActivity() instanceof MediaDetailsActivity)) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleTextColor1 Skip");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleTextColor1");
            LanguageEditText mTitleTV;
            // Playlist mode uses the editable header_playlist field, and every other mode uses the
            // plain header.
            if (fitCenter) {
                mTitleTV = (LanguageEditText) emptyView.findViewById(R.id.header_playlist);
            } else {
                mTitleTV = (LanguageEditText) emptyView.findViewById(R.id.header);
            }

            ImageView mHeaderIconIv = (ImageView) emptyView
                    .findViewById(R.id.ivBackBtn);

            GlymphTextView mHeaderShareIv = (GlymphTextView) emptyView
                    .findViewById(R.id.iv_item_main_actionbar_share);
            GlymphTextView mHeaderIconMenu = (GlymphTextView) emptyView
                    .findViewById(R.id.iv_item_main_actionbar_menu);


            final ImageView imgok = (ImageView) emptyView.findViewById(R.id.imgok);


            // The playlist title is editable: renaming is sent on IME action or on tapping OK
            if (fitCenter) {
                mTitleTV.setEnabled(true);
                final LanguageEditText editField = mTitleTV;

                mTitleTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String str = editField.getText().toString().trim();

                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showNoInternetMessage(getActivity());
                            return false;
                        }
                        // This unbraced if governs the whole if/else chain, so nothing is
                        // validated or sent unless fitCenter is set.
                        if (fitCenter)
                            if (TextUtils.isEmpty(str)) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                            } else if (str.equals(playlistManager.getName())) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.playlist_no_update), Toast.LENGTH_SHORT).show();
                            } else {

                                AppUtils2.hideKeyboard(getActivity());
                                dataManager.updatePlaylist(MediaDetailsFragment.this, playlistManager.getId(), str, "", PlaylistAction.UPDATE);
                            }
                        // The method always returns false, so the IME still performs its default
                        // handling after the rename is attempted.
                        return false;
                    }
                });
                emptyView.findViewById(R.id.imgok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String str = editField.getText().toString().trim();

                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showNoInternetMessage(getActivity());
                            return;
                        }
                        if (fitCenter)
                            if (TextUtils.isEmpty(str)) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                            } else if (str.equals(playlistManager.getName())) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.playlist_no_update), Toast.LENGTH_SHORT).show();
                            } else {

                                AppUtils2.hideKeyboard(getActivity());
                                // Unlike the IME path, tapping OK also clears focus from the title
                                // field.
                                editField.clearFocus();
                                dataManager.updatePlaylist(MediaDetailsFragment.this, playlistManager.getId(), str, "", PlaylistAction.UPDATE);

                            }
                    }
                });
                mTitleTV.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if (imgok != null) {
                                // The OK button is shown only while the text differs from the
                                // current playlist name. This compares the raw text, while
                                // submission compares the trimmed text.
                                if (!playlistManager.getName().equals(s.toString())) {
                                    imgok.setVisibility(View.VISIBLE);
                                } else {
                                    imgok.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
            Drawable drawable = getResources().getDrawable(R.drawable.back_material_btn);
            // Colours switch at an alpha of 160 or more: at that point the theme's toolbar title
            // colour is used, and below it everything is plain white. The alpha != 0 test adds
            // nothing, because any value of 160 or more is already non-zero.
            if (alpha != 0 && alpha >= 160) {
                // The cast assumes a HomeActivity host whenever contentView2 is set, and any
                // ClassCastException is reported by the outer catch.
                if (contentView2 != null)
                    ((HomeActivity) getActivity()).setToolbarState(false, false);
                mTitleTV.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color, R.color.white));
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other users of the same back button resource.
                drawable.mutate().setColorFilter(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color, R.color.white), PorterDuff.Mode.SRC_ATOP);
                mHeaderShareIv.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color,R.color.white));
                mHeaderIconMenu.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color,R.color.white));
            } else {
                if (contentView2 != null)
                    ((HomeActivity) getActivity()).setToolbarState(false, false);
                mTitleTV.setTextColor(getResources().getColor(R.color.white));
                drawable.mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                mHeaderShareIv.setTextColor(getResources().getColor(R.color.white));
                mHeaderIconMenu.setTextColor(getResources().getColor(R.color.white));
            }
            mHeaderIconIv.setImageDrawable(drawable);

            updateRouteButtonColor();

        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    public void initPlaylistTracks(){
        if(fitCenter) {
            ArrayList<Track> tracks = getTracks();
            int initialCount = 0;
            this.tracks = new ArrayList<Track>();
            if(tracks != null){
                initialCount = tracks.size();
                // retryCount starts at the number of cached tracks and is 0 when there are none.
                retryCount = initialCount;
                this.tracks.addAll(tracks);
            }
            // If fewer than minTrackCount tracks are cached, the rest are fetched in pages of 20
            // from the next position. For example, with 12 cached and a minimum of 50, the request
            // starts at 13.
            if(initialCount < minTrackCount) {
                // The temporary playlist is built from mediaItem but takes its owner from
                // playlistManager, so both must already be set.
                PlaylistCM tempPlaylist = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist);
                tempPlaylist.setOwnerId(playlistManager.getOwnerId());
                dataManager.fetchPlaylistTracks(listener, tempPlaylist, 3, initialCount + 1, 20);
            }else{
                downloadPlaylistTracks(playlistManager);
            }
        }
    }

    private ResponseListener listener;

    /**
     * hasNoContent is set as soon as a request is sent, so further calls do nothing until
     * something resets it. That prevents duplicate page requests.
     */
    public void loadMoreTracks(int start){
        if(!hasNoContent) {
            if (fitCenter && start < minTrackCount) {
                // The offset is pageNumber + start. With pageNumber 1 and start 20, the request
                // begins at 21 and asks for 20 tracks.
                dataManager.fetchPlaylistTracks(this, playlistManager, 0, pageNumber + start, 20);
                hasNoContent = true;
                showFetchingMessage();
            }
        }
    }

    @Override
    public void onAdStarted() {

    }

    /**
     * The list is refreshed only when the clearQueue extra is present and true.
     */
    class ClearQueueReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("Notify",
                    "Notify:::::::::: PlayerClearQueuReceiver");
            if (intent != null) {
                if (intent.hasExtra("clearQueue")) {
                    if (intent.getBooleanExtra("clearQueue",
                            false)) {
                        if(adapter4 != null) adapter4.notifyDataSetChanged();
                    }
                }

            }

        }
    }

}
