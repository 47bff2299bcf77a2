/*
 * Feeds the downloads list from the owning fragment's mMediaItems. When tab 3000003 is not
 * selected and the user is not pro, it also adds one upgrade row after the last item. getItemCount
 * and getItemViewType decide how many rows there are and which kind each position gets, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills each row from fragment
 * state: the selected tab, the per-tab remove-state flag lists, the player's current track and
 * each item's cache state. Rows carry their holder, item and position as view tags, so the single
 * onClick handler can find the tapped item and pass it back to fragment methods.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.audiocaching.DBOHandler;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.FlurryConstants;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.QuickActionOfflineSongMenu;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.dragdrop.DragStartListener;

import java.util.HashMap;
import java.util.List;

    /**
     * The adapter is itself the click listener for every row, album image, more button and
     * disabled overlay it binds, and onClick tells them apart by view id.
     */
    public class DownloadsFragment$RecyclerListAdapter extends RecyclerView.Adapter<DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder> implements View.OnClickListener {

        /**
         * View type for positions backed by an entry of fragment.mMediaItems; UPGRAD_VIEW is used
         * for any position at or past the end of that list.
         */
        public static final int LIST = 0;
        private final DragStartListener mDragStartListener;
        public static final int UPGRAD_VIEW = 1;
        private RecyclerView mListView;

        /**
         * Owner of all list data and display state read while binding; the adapter keeps no item
         * list of its own.
         */
        final DownloadsFragment fragment;

        /**
         * Assigned from the parent each time a holder is created, so it is null until the first
         * onCreateViewHolder call.
         */
        Context context;


        /**
         * Only the fragment, drag listener and list view are kept here; rows are read from
         * fragment.mMediaItems at bind time.
         */
        public DownloadsFragment$RecyclerListAdapter(DownloadsFragment fragment, Context context, DragStartListener dragStartListener, List<MediaItem> songs, RecyclerView listView) {
            this.fragment = fragment;
            mDragStartListener = dragStartListener;
            mListView = listView;
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 items, positions 0 to 2 are LIST and position 3 is UPGRAD_VIEW; position 3
            // only exists when getItemCount adds the extra row.
            if(fragment.mMediaItems.size() > position ){
                return LIST;
            } else {
                return UPGRAD_VIEW;
            }
        }

        @Override
        public DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            // LIST gets the offline item layout and holder, and any other view type gets the
            // upgrade layout and holder.
            if (viewType == LIST) {
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(2130903213, parent, false);
                DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline vh = new DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline(this,itemLayoutView);
                return vh;
            } else {
                View linearLayoutView = LayoutInflater.from(parent.getContext()).inflate(2130903215, parent, false);
                DownloadsFragment$RecyclerListAdapter$ItemViewHolderUpgrade vh = new DownloadsFragment$RecyclerListAdapter$ItemViewHolderUpgrade( this,linearLayoutView);
                return vh;
            }
        }

        @Override
        public void onBindViewHolder(DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder baseItemHolder, int position) {

            // The branch is picked by holder class, so the holder type made in onCreateViewHolder
            // decides how a position is drawn.
            if (baseItemHolder instanceof DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline) {
                DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline itemHolder = (DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline) baseItemHolder;
                long curtime = System.currentTimeMillis();
                // Holders are reused, so the delete button, album art, row background and play
                // button are reset to defaults before the branches below change them.
                itemHolder.buttonDelete.setVisibility(View.GONE);
                itemHolder.ivAlbumImage.setVisibility(View.VISIBLE);
                itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131623946));

                itemHolder.buttonPlay.setImageResource(2130837967);
                itemHolder.buttonPlay.setSelected(false);
                final MediaItem data = fragment.mMediaItems.get(position);

                // These three tags let onClick recover the holder, item and adapter position from
                // the tapped row view alone.
                itemHolder.rlRow.setTag(R.id.tag_holder,itemHolder);
                itemHolder.rlRow.setTag(R.id.tag_object, data);
                itemHolder.rlRow.setTag(R.id.tag_pos, position);
                itemHolder.rlRow.setOnClickListener(this);

                try{
                    if(data!=null&&data.getTitle()!=null){
                        itemHolder.tvTrackTitle.setText(data.getTitle());
                    }
                } catch (Exception e){
                    Logger.printStackTrace(e);
                }
                // Artwork rule for tracks and videos: if the item's flag in the relevant
                // remove-state list is true, a fixed background replaces the image; otherwise the
                // artwork is loaded.
                if(data.getMediaType() == MediaType.TRACK) {
                    itemHolder.tvTrackTypeAndName.setText((data.getAlbumName()));

                    List<Boolean> dd1 = null;

                    // On tab 3000003 tracks are marked local and their art comes from the media
                    // handle through Utils.getLocalFileImage; on other tabs
                    // setNotPlaylistResultImage1 loads it.
                    if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003) {
                        dd1 = fragment.mTrackRemoveStateLocalMusic;
                        data.setLocal(true);
                        // The size check lets a flag list shorter than the item list fall back to
                        // normal artwork instead of throwing; with 2 flags, position 5 loads its
                        // art.
                        if (dd1 != null && dd1.size() > position && dd1.get(position)) {
                            itemHolder.ivAlbumImage.setBackgroundResource(2130837623);
                            itemHolder.ivAlbumImage.setImageBitmap(null);
                        } else {
                            Utils.getLocalFileImage(data.getMediaHandle(),itemHolder.ivAlbumImage);
                        }
                    } else{
                        dd1 = fragment.mTrackRemoveStateMusic;
                        if (dd1 != null && dd1.size() > position && dd1.get(position)) {
                            itemHolder.ivAlbumImage.setBackgroundResource(2130837623);
                            itemHolder.ivAlbumImage.setImageBitmap(null);
                        } else {
                            fragment.setNotPlaylistResultImage1(itemHolder, data, position);
                        }
                    }
                } else if (data.getMediaType() == MediaType.VIDEO) {
                    // Videos are always marked local and read their flag from
                    // mTrackRemoveStateVideo whatever tab is selected.
                    data.setLocal(true);
                    itemHolder.tvTrackTypeAndName.setText(String.valueOf(data.getAlbumName()));
                    List<Boolean> dd1 = fragment.mTrackRemoveStateVideo;
                    if (dd1 != null && dd1.size() > position && dd1.get(position)) {
                        itemHolder.ivAlbumImage.setBackgroundResource(2130837623);
                        itemHolder.ivAlbumImage.setImageBitmap(null);
                    } else {
                        fragment.setNotPlaylistResultImage1(itemHolder, data, position);
                    }
                }


                // On tabs 3000003 and 3000001 the more button always shows. On other tabs,
                // save-offline mode hides it and also removes its listener.
                if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003 || fragment.mGoOfflineTabBar.getSelectedTab() == 3000001) {
                    itemHolder.buttonMore.setVisibility(View.VISIBLE);
                    itemHolder.buttonMore.setOnClickListener(this);
                } else {
                    //check If user in save offline mode, then dont show more button.
                    if (fragment.mApplicationConfigurations.getSaveOfflineMode()) {
                        itemHolder.buttonMore.setVisibility(View.GONE);
                        itemHolder.buttonMore.setOnClickListener(null);
                    } else {
                        itemHolder.buttonMore.setVisibility(View.VISIBLE);
                        itemHolder.buttonMore.setOnClickListener(this);
                    }
                }
                itemHolder.ivAlbumImage.setTag(R.id.tag_pos, position);
                itemHolder.ivAlbumImage.setOnClickListener(this);
                // playpos stays -1 when there is no player service; otherwise it holds the queue
                // index the service reports.
                int playpos = -1;
                if (com.ixtania.myplay.activity.player.MusicService.playerService != null) {
                    playpos = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentQueueIndex();
                }

                itemHolder.buttonPlay.setVisibility(View.GONE);
                // The now-playing path needs a player service and either a queue index or this row
                // being the fragment's loadingTrack. Each branch below sets the row background and
                // either shows or hides the play button.
                if (com.ixtania.myplay.activity.player.MusicService.playerService != null && (playpos != -1 || (fragment.loadingTrack != -1 && fragment.loadingTrack == position))) {
                    Track ct = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack();
                    if (ct != null)
                        Logger.i("ID", "Track Id: Current Playing: " + ct.getId());
                    if (ct != null) {
                        // prevTrackId is updated on every row bound while a track is current, not
                        // only on the row that matches it.
                        fragment.prevTrackId = ct.getId();
                    }
                    // A row counts as playing when its item id equals the current track's id.
                    if (ct != null && ct.getId() == data.getId()) {

                        try {
                            List<Boolean> dd1 = null;
                            // The flag list follows the tab: 3000003, 3000001, otherwise the video
                            // list. Flagged and unflagged rows get two different background
                            // colours.
                            if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003) {
                                dd1 = fragment.mTrackRemoveStateLocalMusic;
                            } else if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000001) {
                                dd1 = fragment.mTrackRemoveStateMusic;
                            } else {
                                dd1 = fragment.mTrackRemoveStateVideo;
                            }

                            if (dd1 != null && dd1.size() > position && dd1.get(position)) {
                                itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131624132));
                            } else {
                                itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131624205));
                            }
                        } catch (Exception e) {
                            Logger.printStackTrace(e);
                        }

                        // PLAYING shows the animated image in the play button, INTIALIZED hides
                        // the button, and any other state shows a still image.
                        if (com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                            itemHolder.player_queu_loading_indicator_handle.setVisibility(View.GONE);
                            itemHolder.buttonPlay.playGif(fragment.getResources().openRawResource(2131165185));
                            itemHolder.buttonPlay.setSelected(true);
                            itemHolder.buttonPlay.setVisibility(View.VISIBLE);

                        } else if (com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                            itemHolder.player_queu_loading_indicator_handle.setVisibility(View.GONE);
                            itemHolder.buttonPlay.setStillImageDrawable(null);
                            itemHolder.buttonPlay.setVisibility(View.GONE);
                        } else {
                            itemHolder.player_queu_loading_indicator_handle.setVisibility(View.GONE);
                            itemHolder.buttonPlay.setStillImageResource(2130837816);
                            itemHolder.buttonPlay.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A different track is current, so the row keeps the same background rule
                        // but its play button is cleared and hidden.
                        itemHolder.player_queu_loading_indicator_handle.setVisibility(View.GONE);

                        List<Boolean> dd = null;

                        if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003) {
                            dd = fragment.mTrackRemoveStateLocalMusic;
                        } else if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000001) {
                            dd = fragment.mTrackRemoveStateMusic;
                        } else {
                            dd = fragment.mTrackRemoveStateVideo;
                        }
                        try {

                            if (dd != null && dd.size() > position && dd.get(position)) {
                                itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131624132));
                            } else {
                                itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131624205));
                            }

                        } catch (Exception e) {
                            Logger.printStackTrace(e);
                        }
                        itemHolder.buttonPlay.setStillImageDrawable(null);
                        itemHolder.buttonPlay.setVisibility(View.GONE);
                    }
                } else {
                    // No player service, or neither a queue index nor a loading match for this
                    // row: the background rule still applies and the play button is hidden.
                    itemHolder.player_queu_loading_indicator_handle.setVisibility(View.GONE);

                    List<Boolean> dd = null;

                    if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003) {
                        dd = fragment.mTrackRemoveStateLocalMusic;
                    } else if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000001) {
                        dd = fragment.mTrackRemoveStateMusic;
                    } else {
                        dd = fragment.mTrackRemoveStateVideo;
                    }
                    try {

                        if (dd != null && dd.size() > position && dd.get(position)) {
                            itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131624132));
                        } else {
                            itemHolder.rlRow.setBackgroundColor(fragment.getResources().getColor(2131624205));
                        }

                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    }
                    itemHolder.buttonPlay.setStillImageDrawable(null);
                    itemHolder.buttonPlay.setVisibility(View.GONE);
                }


                // Cache state is only looked up outside tab 3000003.
                if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003) {
                    // local files have no cache state
                    itemHolder.progressCacheState.setVisibility(View.GONE);
                    itemHolder.rlRow.setEnabled(true);
                    itemHolder.viewDisabled.setVisibility(View.GONE);
                } else {
                    AudioCacheHolder.CacheState cacheState;
                    // Video and audio cache states come from separate DBOHandler lookups, each
                    // keyed by the item id turned into a string.
                    if (data.getMediaType() == MediaType.VIDEO) {
                        cacheState = DBOHandler.getVideoTrackCacheState(fragment.getActivity().getApplicationContext(), data.getId() + "");
                    } else {
                        cacheState = DBOHandler.getTrackCacheState(fragment.getActivity().getApplicationContext(), data.getId() + "");
                    }

                    itemHolder.progressCacheState.showProgressOnly(true);
                    itemHolder.progressCacheState.setCacheState(cacheState);

                    // NOT_CACHED or FAILED rows are disabled and covered by viewDisabled, whose
                    // taps reach onClick's upgrade prompt; any other state enables the row and
                    // hides the overlay.
                    if (cacheState == AudioCacheHolder.CacheState.NOT_CACHED || cacheState == AudioCacheHolder.CacheState.FAILED) {
                        itemHolder.rlRow.setEnabled(false);
                        itemHolder.viewDisabled.setVisibility(View.VISIBLE);
                        itemHolder.viewDisabled.setOnClickListener(this);
                    } else {
                        itemHolder.rlRow.setEnabled(true);
                        itemHolder.viewDisabled.setVisibility(View.GONE);
                    }
                }

                Logger.s("notify getView ::::::::::::::::::::::::::: " + position + " :::: " + (System.currentTimeMillis() - curtime));
            } else {
                // Taps on the upgrade layout go to the fragment itself, which therefore has to be
                // a View.OnClickListener.
                DownloadsFragment$RecyclerListAdapter$ItemViewHolderUpgrade itemHolder = (DownloadsFragment$RecyclerListAdapter$ItemViewHolderUpgrade) baseItemHolder;
                View upgradeLLayout = itemHolder.itemLayoutView.findViewById(R.id.includeUpgradeOfflineModeLayout);
                upgradeLLayout.setOnClickListener(fragment);
            }
        }

        public void setMediaItems(List<MediaItem> items) {
        }

        @Override
        public int getItemCount() {
            // Tab 3000003 and pro users get one row per item. Otherwise one upgrade row is
            // appended, but only when items exist: 4 items give 5 rows, while 0 items give 0 rows,
            // so an empty list shows no upgrade row.
            if (fragment.mGoOfflineTabBar.getSelectedTab() == 3000003 || CacheManager.isProUser(fragment.getActivity())) {
                return fragment.mMediaItems.size();
            } else {
                // non-pro users get an extra upgrade row after the items
                if (fragment.mMediaItems != null && fragment.mMediaItems.size() > 0)
                    return fragment.mMediaItems.size() + 1;
                else
                    return 0;


            }
        }

        @Override
        public void onClick(final View view) {

            // Views are told apart by id; a click on any id not listed below does nothing.
            final int idd = view.getId();

            // Row tap: getSelectedItemPos maps the tagged item and adapter position to the
            // fragment's own position, and handlePlayClick1 acts on that position with the row's
            // holder.
            if (idd == R.id.rlRow) {
                RelativeLayout relativeLayout = ((RelativeLayout) view);
                DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline holder = (DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline) relativeLayout.getTag(R.id.tag_holder);
                int position = (int)relativeLayout.getTag(R.id.tag_pos);
                MediaItem object = (MediaItem)relativeLayout.getTag(R.id.tag_object);
                int originalPosition = fragment.getSelectedItemPos(object,position);
                fragment.handlePlayClick1(originalPosition, holder, true);

            } else if (idd == R.id.imageViewAlbum) {
                // The tags are read from the view three parents above the image, so this relies on
                // that ancestor being the tagged rlRow RelativeLayout.
                RelativeLayout rl = (RelativeLayout) view.getParent().getParent().getParent();
                DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline holder = (DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline) rl.getTag(R.id.tag_holder);

                int position = (int)rl.getTag(R.id.tag_pos);
                MediaItem object = (MediaItem)rl.getTag(R.id.tag_object);
                int originalPosition = fragment.getSelectedItemPos(object,position);

                fragment.handlePlayClick1(originalPosition, holder, true);

            } else if (idd == R.id.buttonDelete) {
                // Delete logs an analytics event first, then removes the mapped position from the
                // player bar's service queue.
                HashMap<String, String> queuMap = new HashMap<String, String>();
                queuMap.put(FlurryConstants.FlurryMediaDetailActions.ActionTaken.toString(), FlurryConstants.FlurryAllPlayer.DeleteSong.toString());
                Analytics.logEvent(FlurryConstants.FlurryAllPlayer.PlayerQueueViewed.toString(), queuMap);
                RelativeLayout itemPanel = ((RelativeLayout) view.getParent().getParent().getParent());

                int position = (int)itemPanel.getTag(R.id.tag_pos);
                MediaItem object = (MediaItem)itemPanel.getTag(R.id.tag_object);
                int originalPosition = fragment.getSelectedItemPos(object,position);

                fragment.mPlayerBarFragment.playerService.removeTrack(originalPosition);
                // The whole list is redrawn, and the title is refreshed after the removal.
                notifyDataSetChanged();
                fragment.setTitleText(false);

            } else if (idd == R.id.buttonMore) {
                // The more button's menu is built and shown by the OfflineItemImageMenu
                // constructor; no reference to it needs to be kept.
                new OfflineItemImageMenu(fragment, (ImageView) view);
            } else if (idd == R.id.qam_item) {
                // Same position lookup as delete: the tagged row is taken to be three parents
                // above the tapped view.
                RelativeLayout itemPanel = ((RelativeLayout) view.getParent().getParent().getParent());

                int position = (int)itemPanel.getTag(R.id.tag_pos);
                MediaItem object = (MediaItem)itemPanel.getTag(R.id.tag_object);
                int originalPosition = fragment.getSelectedItemPos(object,position);

                // The first flag is true on tabs 3000001 and 3000003, and the second flag only on
                // tab 3000003.
                QuickActionOfflineSongMenu menu = new QuickActionOfflineSongMenu(fragment.getActivity(), fragment,
                        fragment.mGoOfflineTabBar.getSelectedTab() == 3000001 || fragment.mGoOfflineTabBar.getSelectedTab() == 3000003, fragment.mGoOfflineTabBar.getSelectedTab() == 3000003, originalPosition, true, object);
                menu.show(view);
                // The anchor stays disabled until QuickActionDismissListener re-enables it, so it
                // takes no further clicks while the menu is showing.
                view.setEnabled(false);
                menu.setOnDismissListener(new QuickActionDismissListener(this,view));
            } else if (idd == R.id.viewDisabled) {
                // Only non-pro users get a dialog, so for pro users a tap on the overlay does
                // nothing.
                if (!CacheManager.isProUser(fragment.getActivity())) {
                    final CustomAlertDialog dialog = new CustomAlertDialog(fragment.getActivity());
                    // The expired-trial message is chosen only when the user is not pro and the
                    // trial subscription has expired; otherwise the other message is used.
                    if (!CacheManager.isProUser(fragment.getActivity())
                            && fragment.mApplicationConfigurations.isUserTrialSubscriptionExpired()) {
                        dialog.setMessage(Utils.getMultilanguageTextHindi(fragment.getActivity(), fragment.getResources().getString(2131296821)));
                    } else {
                        dialog.setMessage(Utils.getMultilanguageTextHindi(fragment.getActivity(), fragment.getResources().getString(2131296820)));
                    }
                    // The positive button goes through UpgradeDialogClickListener to the
                    // fragment's upgrade flow; the negative button has no listener of its own.
                    dialog.setPositiveButton(Utils.getMultilanguageTextHindi(fragment.getActivity(), fragment.getString(2131296633)), new UpgradeDialogClickListener(this));
                    dialog.setNegativeButton(Utils.getMultilanguageTextHindi(fragment.getActivity(), fragment.getString(2131296422)), null);
                    dialog.show();
                }
            }
        }

        /**
         * A row's "more" button: the row's options menu ({@link QuickActionOfflineSongMenu}) drops
         * down from it, for the item the row shows; the button stays off while the menu is open.
         */
        class OfflineItemImageMenu {
            OfflineItemImageMenu(DownloadsFragment fragment, ImageView anchor) {
                View row = anchor;
                MediaItem item = null;
                Integer position = null;
                // Walks up from the button through its ancestors and checks each one's rlRow for
                // an item tag, so it works at any nesting depth; it stops at the first tagged row
                // or at the top of the view tree.
                while (row != null && item == null) {
                    View line = row.findViewById(R.id.rlRow);
                    if (line != null && line.getTag(R.id.tag_object) != null) {
                        item = (MediaItem) line.getTag(R.id.tag_object);
                        position = (Integer) line.getTag(R.id.tag_pos);
                    }
                    row = row.getParent() instanceof View ? (View) row.getParent() : null;
                }
                // If no tagged row is found, no menu is shown and the button is left enabled.
                if (item == null) {
                    return;
                }
                // The tab is read once and gives the same two flags as the qam_item branch in
                // onClick.
                int tab = fragment.mGoOfflineTabBar.getSelectedTab();
                QuickActionOfflineSongMenu menu = new QuickActionOfflineSongMenu(fragment.getActivity(), fragment,
                        tab == 3000001 || tab == 3000003, tab == 3000003, fragment.getSelectedItemPos(item, position), true, item);
                menu.show(anchor);
                anchor.setEnabled(false);
                // The outer adapter instance is passed on, since the dismiss listener is a static
                // class.
                menu.setOnDismissListener(new QuickActionDismissListener(DownloadsFragment$RecyclerListAdapter.this, anchor));
            }
        }

        /** The options menu closed: its button works again. */
        static class QuickActionDismissListener implements QuickActionOfflineSongMenu.OnDismissListener {
            final DownloadsFragment$RecyclerListAdapter adapter;
            final View anchor;

            QuickActionDismissListener(DownloadsFragment$RecyclerListAdapter adapter, View anchor) {
                this.adapter = adapter;
                this.anchor = anchor;
            }

            @Override
            public void onDismiss() {
                // Re-enables the view that was disabled when the menu opened.
                anchor.setEnabled(true);
            }
        }

        /** "Upgrade" in the not-saved row's message: the plans open. */
        static class UpgradeDialogClickListener implements android.content.DialogInterface.OnClickListener {
            final DownloadsFragment$RecyclerListAdapter adapter;

            UpgradeDialogClickListener(DownloadsFragment$RecyclerListAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Reaches the fragment through the adapter's field, because this static class has
                // no outer instance.
                adapter.fragment.upgradeToProNow();
            }
        }
    }
