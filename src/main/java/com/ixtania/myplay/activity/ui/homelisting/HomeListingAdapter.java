/*
 * Builds and shows the home list of recommendations in a RecyclerView. buildItems flattens a list
 * of HomeListingData sections into one mixed list of Objects: marker strings for the sign-in row,
 * the main title and ad slots, each section object as its own title row, and the section's
 * contents grouped into rows of three, or two for video sections. getItemViewType maps each
 * entry's class or marker string to a view type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder hands the entry to that holder. The holders are inner classes
 * that share the adapter's activity and image loader and send taps to HomeActivity and to
 * analytics. Ad rows reuse banner views kept in bannerCache across rebinds.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.UserForYouContent;
import com.ixtania.myplay.activity.data.dao.ixtania.UserForYouVideoContent;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.services.FavoriteArtistService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.ui.widgets.BoldItalicTitleTextView;
import com.ixtania.myplay.activity.ui.widgets.CustomFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.Logger2;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The int constants below are the values getItemViewType returns and onCreateViewHolder matches. A
 * new kind of row needs a constant, a case in both of those methods and a branch in
 * onBindViewHolder.
 */
public class HomeListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int USER_FOR_YOU_MAIN_TITLE_TYPE = 0;
    private static final int USER_FOR_YOU_ALBUM_TYPE = 1;
    private static final int USER_FOR_YOU_VIDEO_TYPE = 2;
    private static final int USER_FOR_YOU_ALBUM_TITLE_TYPE = 3;
    private static final int LISTING_SIGN_IN_TYPE = 4;
    private static final int USER_FOR_YOU_ARTIST_TYPE = 5;
    private static final int LISTING_AD_BANNER_TYPE = 6;

    /**
     * Flattened row list behind getItemCount and every position lookup. It holds Strings
     * ("signin", "maintitle" or an ad-slot key), HomeListingData title rows, UserForYouContent
     * rows and UserForYouVideoContent rows. Only buildItems rewrites it.
     */
    private List<Object> items = new ArrayList();
    private Activity activity;
    private ImageLoader imageLoader;
    private boolean isLoggedIn;
    private DfpAdManager adManager;
    /**
     * Maps an ad-slot key such as "ad_unit_id_2" to the RelativeLayout that received its banner.
     * Scrolling back to an ad slot then reuses the loaded view instead of requesting a new one.
     * The map is created in the constructor and nothing here removes entries.
     */
    private HashMap<String, RelativeLayout> bannerCache = null;
    /**
     * Prefix for ad-slot marker strings. buildItems appends the section index to it, and
     * getItemViewType recognises ad rows with startsWith on this prefix.
     */
    private static String AD_UNIT_ID_PREFIX = "ad_unit_id_";

    /**
     * Holder for the sign-in prompt shown to logged-out users. Its only behaviour is the button's
     * click listener, so onBindViewHolder has nothing to bind for it.
     */
    private class SignInViewHolder extends RecyclerView.ViewHolder {
        public SignInViewHolder(@NonNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.button_signin);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras tell the login screen where the request came from and that it was
                    // opened from the home screen.
                    Intent signInIntent = new Intent(activity, (Class<?>) LoginActivity.class);
                    signInIntent.putExtra("login_source", "Recommended For You");
                    signInIntent.putExtra("argument_home_activity", "home_activity");
                    signInIntent.putExtra("flurry_source", "Recommended For You");
                    signInIntent.setFlags(65536);
                    // Started for result with request code 1002 on the adapter's activity, so the
                    // reply arrives in that activity's onActivityResult and not in this adapter.
                    activity.startActivityForResult(signInIntent, 1002);
                }
            });
        }
    }

    /** A row that stays in place: the drag-and-drop callback neither drags nor swipes it. */
    public static class NonMovableViewHolder extends RecyclerView.ViewHolder {
        public NonMovableViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Title row for one section, bound from a HomeListingData entry. moreButton is shown only when
     * the section has enough contents to fill its grid.
     */
    public static class ListingTitleViewHolder extends NonMovableViewHolder {
        public BoldItalicTitleTextView title;
        public LanguageTextView moreButton;

        public ListingTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (BoldItalicTitleTextView) itemView.findViewById(R.id.text_title);
            moreButton = (LanguageTextView) itemView.findViewById(R.id.text_more);
        }
    }

    public static class MainTitleViewHolder extends NonMovableViewHolder {

        public MainTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            BoldItalicTitleTextView title = (BoldItalicTitleTextView) itemView.findViewById(R.id.text_title);
        }
    }

    /**
     * Row for one ad slot. adContainer is emptied and refilled on each bind with the cached banner
     * view for that slot.
     */
    public static class AdBannerViewHolder extends NonMovableViewHolder {
        public RelativeLayout adContainer;

        public AdBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.rl_promo_ad);
        }
    }

    /**
     * Row of up to three square tiles, bound from a UserForYouContent. It is an inner (non-static)
     * class because it reads the adapter's activity and imageLoader.
     */
    public class UserForYouAlbumViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container1;
        public ImageView poster1;
        public LanguageTextView title1;
        public ImageView playIcon1;
        public ImageView podcastIcon1;

        public RelativeLayout container2;
        public ImageView poster2;
        public LanguageTextView title2;
        public ImageView playIcon2;
        public ImageView podcastIcon2;

        public RelativeLayout container3;
        public ImageView poster3;
        public LanguageTextView title3;
        public ImageView playIcon3;
        public ImageView podcastIcon3;

        /**
         * The row last passed to bind. Click listeners are attached once in the constructor and
         * read this field when tapped, so a recycled holder opens what it shows now.
         */
        private UserForYouContent content;

        public UserForYouAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            container1 = itemView.findViewById(R.id.ll_item1);
            poster1 = container1.findViewById(R.id.iv_poster);
            title1 = container1.findViewById(R.id.text_title);
            playIcon1 = (ImageView) container1.findViewById(R.id.iv_play);
            podcastIcon1 = container1.findViewById(R.id.iv_podcast);

            container2 = itemView.findViewById(R.id.ll_item2);
            poster2 = container2.findViewById(R.id.iv_poster);
            title2 = container2.findViewById(R.id.text_title);
            playIcon2 = (ImageView) container2.findViewById(R.id.iv_play);
            podcastIcon2 = container2.findViewById(R.id.iv_podcast);

            container3 = itemView.findViewById(R.id.ll_item3);
            poster3 = container3.findViewById(R.id.iv_poster);
            title3 = container3.findViewById(R.id.text_title);
            playIcon3 = (ImageView) container3.findViewById(R.id.iv_play);
            podcastIcon3 = container3.findViewById(R.id.iv_podcast);

            // Usable width is the screen width minus four content paddings: two outer edges and
            // two gaps between three tiles. For example, a 1080 px screen with 16 px padding gives
            // 1080 - 64 = 1016.
            int screenWidth = AppUtils2.getScreenWidth(activity) - 4 * (int) itemView.getResources().getDimension(R.dimen.content_padding);
            // Integer division gives each square tile's side, 1016 / 3 = 338 px in the example,
            // dropping the leftover pixels. That side becomes the width and height of each poster
            // frame and the width of each caption strip.
            int tileSize = (screenWidth / 3);
            RelativeLayout rlParent1 = (RelativeLayout) container1.findViewById(R.id.rlParent);
            rlParent1.getLayoutParams().width = tileSize;
            rlParent1.getLayoutParams().height = tileSize;
            RelativeLayout rlBottom1 = (RelativeLayout) container1.findViewById(R.id.rlBottom);
            rlBottom1.getLayoutParams().width = tileSize;

            RelativeLayout rlParent2 = (RelativeLayout) container2.findViewById(R.id.rlParent);
            rlParent2.getLayoutParams().width = tileSize;
            rlParent2.getLayoutParams().height = tileSize;
            RelativeLayout rlBottom2 = (RelativeLayout) container2.findViewById(R.id.rlBottom);
            rlBottom2.getLayoutParams().width = tileSize;

            RelativeLayout rlParent3 = (RelativeLayout) container3.findViewById(R.id.rlParent);
            rlParent3.getLayoutParams().width = tileSize;
            rlParent3.getLayoutParams().height = tileSize;
            RelativeLayout rlBottom3 = (RelativeLayout) container3.findViewById(R.id.rlBottom);
            rlBottom3.getLayoutParams().width = tileSize;

            // Each tile's listener opens the tapped item through the static HomeActivity.instance,
            // passing the item's sibling list and its index there. The analytics call runs
            // whenever the item exists, even when the activity is not a HomeActivity or the
            // instance is null.
            container1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content != null && content.getItem1() != null) {
                        if (activity instanceof HomeActivity) {
                            int position = indexOf(content.getItem1());
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openContent(content.getItem1(), content.getItem1().getChildren(), position);
                            }
                        }
                        // Reports the tap with the last recorded source, the item's name, its
                        // derived content type and its 1-based position within its section, as set
                        // by buildItems.
                        com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getItem1().getName(), AppUtils2.getContentType(content.getItem1()), content.getItem1().getPosition());
                    }
                }
            });

            container2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content != null && content.getItem2() != null) {
                        if (activity instanceof HomeActivity) {
                            int position = indexOf(content.getItem2());
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openContent(content.getItem2(), content.getItem2().getChildren(), position);
                            }
                        }
                        com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getItem2().getName(), AppUtils2.getContentType(content.getItem2()), content.getItem2().getPosition());
                    }
                }
            });

            container3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content != null && content.getItem3() != null) {
                        if (activity instanceof HomeActivity) {
                            int position = indexOf(content.getItem3());
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openContent(content.getItem3(), content.getItem3().getChildren(), position);
                            }
                        }
                        com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getItem3().getName(), AppUtils2.getContentType(content.getItem3()), content.getItem3().getPosition());
                    }
                }
            });
        }

        /**
         * Finds the item's own index by id within its children list, which buildItems fills with
         * the section's first contents. The fourth content of a section therefore gives 3. Returns
         * 0 when the item is null or its id is not in the list.
         */
        public int indexOf(HomeListingContent item) {
            if (item != null) {
                List<HomeListingContent> childList = item.getChildren();
                for (int j = 0; j < childList.size(); j++) {
                    if (childList.get(j).getId() == item.getId())
                        return j;
                }
            }
            return 0;
        }

        /**
         * Stores the row for the click listeners, then fills each of the three slots. A missing
         * slot is made INVISIBLE rather than GONE, so it keeps its space and the other tiles stay
         * in their columns. A row with only item1 and item2 leaves the third column empty.
         */
        public void bind(UserForYouContent item) {
            this.content = item;

            // Both icon visibilities are set in every filled slot, so a recycled holder never
            // keeps an overlay from the item it showed before.
            if (item != null && item.getItem1() != null) {
                // Type "21" shows the play overlay. The podcast icon shows only for "110".
                if (item.getItem1().getType().equals("21")) {
                    playIcon1.setVisibility(View.VISIBLE);
                } else {
                    playIcon1.setVisibility(View.GONE);
                }
                if (item.getItem1().getType().equals("110")) {
                    podcastIcon1.setVisibility(View.VISIBLE);
                } else {
                    podcastIcon1.setVisibility(View.GONE);
                }
                container1.setVisibility(View.VISIBLE);
                title1.setText(item.getItem1().getTitle());
                imageLoader.loadImage(null, item.getItem1().getImageUrl(), poster1, R.drawable.background_home_tile_album_default);
            } else {
                container1.setVisibility(View.INVISIBLE);
            }

            if (item != null && item.getItem2() != null) {
                if (item.getItem2().getType().equals("21")) {
                    playIcon2.setVisibility(View.VISIBLE);
                } else {
                    playIcon2.setVisibility(View.GONE);
                }
                if (item.getItem2().getType().equals("110")) {
                    podcastIcon2.setVisibility(View.VISIBLE);
                } else {
                    podcastIcon2.setVisibility(View.GONE);
                }
                container2.setVisibility(View.VISIBLE);
                title2.setText(item.getItem2().getTitle());
                imageLoader.loadImage(null, item.getItem2().getImageUrl(), poster2, R.drawable.background_home_tile_album_default);
            } else {
                container2.setVisibility(View.INVISIBLE);
            }

            if (item != null && item.getItem3() != null) {
                if (item.getItem3().getType().equals("21")) {
                    playIcon3.setVisibility(View.VISIBLE);
                } else {
                    playIcon3.setVisibility(View.GONE);
                }
                if (item.getItem3().getType().equals("110")) {
                    podcastIcon3.setVisibility(View.VISIBLE);
                } else {
                    podcastIcon3.setVisibility(View.GONE);
                }
                container3.setVisibility(View.VISIBLE);
                title3.setText(item.getItem3().getTitle());
                imageLoader.loadImage(null, item.getItem3().getImageUrl(), poster3, R.drawable.background_home_tile_album_default);
            } else {
                container3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Row of up to two 16:9 video tiles, bound from a UserForYouVideoContent. Taps go to
     * HomeActivity.openVideo rather than openContent, and this row makes no analytics call.
     */
    public class UserForYouVideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container1;
        public ImageView poster1;
        public LanguageTextView title1;
        public LanguageTextView subtitle1;

        public LinearLayout container2;
        public ImageView poster2;
        public LanguageTextView title2;
        public LanguageTextView subtitle2;

        /**
         * Same role as content in the album row: bind sets it and the click listeners read it when
         * tapped.
         */
        private UserForYouVideoContent videoContent;

        public UserForYouVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            container1 = (LinearLayout) itemView.findViewById(R.id.ll_item1);
            poster1 = container1.findViewById(R.id.iv_poster);
            title1 = container1.findViewById(R.id.text_title);
            subtitle1 = container1.findViewById(R.id.text_sub_title);

            container2 = (LinearLayout) itemView.findViewById(R.id.ll_item2);
            poster2 = container2.findViewById(R.id.iv_poster);
            title2 = container2.findViewById(R.id.text_title);
            subtitle2 = container2.findViewById(R.id.text_sub_title);

            RelativeLayout relativeLayout1 = (RelativeLayout) container1.findViewById(R.id.rlParent);
            RelativeLayout relativeLayout2 = (RelativeLayout) container2.findViewById(R.id.rlParent);
            // Unlike the square grids, this row derives its width from a 16 dp margin taken from
            // the activity's resources, not from the content padding.
            int horizontalMargin = (int) activity.getResources().getDimension(R.dimen.margin_16dp);
            int screenWidth = AppUtils2.getScreenWidth(activity) - 2 * horizontalMargin;
            // Two tiles share the width left after both outer margins, less half a margin for the
            // gap between them. With a 1080 px screen and a 48 px margin: 1080 - 96 = 984, then
            // (984 - 24) / 2 = 480 px per tile.
            int tileSize = (screenWidth - horizontalMargin / 2) / 2;
            int width16 = tileSize;
            // Height keeps a 16:9 ratio in integer arithmetic: 480 * 9 / 16 = 270. Multiplying
            // before dividing matters, because 9 / 16 alone is 0 in int division.
            int height16 = tileSize * 9 / 16;
            relativeLayout1.getLayoutParams().width = width16;
            relativeLayout2.getLayoutParams().width = width16;
            relativeLayout1.getLayoutParams().height = height16;
            relativeLayout2.getLayoutParams().height = height16;
            RelativeLayout relativeLayout3 = (RelativeLayout) container1.findViewById(R.id.rlBottom);
            relativeLayout3.getLayoutParams().width = width16;
            RelativeLayout relativeLayout4 = (RelativeLayout) container2.findViewById(R.id.rlBottom);
            relativeLayout4.getLayoutParams().width = width16;

            // Opens the video only when the adapter's activity is a HomeActivity; otherwise the
            // tap does nothing.
            container1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoContent != null && videoContent.getItem1() != null) {
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) activity).openVideo(videoContent.getItem1(), true);
                        }
                    }
                }
            });
            container2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoContent != null && videoContent.getItem2() != null) {
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) activity).openVideo(videoContent.getItem2(), true);
                        }
                    }
                }
            });
        }

        /**
         * Fills each of the two slots, making an absent slot INVISIBLE so it keeps its space.
         * Three videos give a second row that holds only item1.
         */
        public void bind(UserForYouVideoContent item) {
            this.videoContent = item;

            if (item != null && item.getItem1() != null) {
                container1.setVisibility(View.VISIBLE);
                title1.setText(item.getItem1().getTitle());
                imageLoader.loadImage(null, item.getItem1().getImageUrl(), poster1, R.drawable.background_home_tile_video_default);
                String subtitle = item.getItem1().getSubtitle();
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle1.setText(subtitle);
                    subtitle1.setVisibility(View.VISIBLE);
                } else {
                    // The subtitle is hidden when empty and shown with its text when present.
                    subtitle1.setVisibility(View.GONE);
                }
            } else {
                container1.setVisibility(View.INVISIBLE);
            }
            if (item != null && item.getItem2() != null) {
                container2.setVisibility(View.VISIBLE);
                title2.setText(item.getItem2().getTitle());
                imageLoader.loadImage(null, item.getItem2().getImageUrl(), poster2, R.drawable.background_home_tile_video_default);
                String subtitle = item.getItem2().getSubtitle();
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle2.setText(subtitle);
                    subtitle2.setVisibility(View.VISIBLE);
                } else {
                    subtitle2.setVisibility(View.GONE);
                }
            } else {
                container2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Row of up to three artist tiles, each with a follow control. It is bound from a
     * UserForYouContent whose first item has type "artist_detail", as getItemViewType decides.
     */
    public class UserForYouArtistViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container1;
        public ImageView poster1;
        public ImageView selector1;
        public LanguageTextView title1;
        CustomFavoriteView follow1;

        public LinearLayout container2;
        public ImageView poster2;
        public ImageView selector2;
        public LanguageTextView title2;
        CustomFavoriteView follow2;

        public LinearLayout container3;
        public ImageView poster3;
        public ImageView selector3;
        public LanguageTextView title3;
        CustomFavoriteView follow3;

        /**
         * Set by bind and read when tapped by both the tile listeners and the follow listeners
         * below.
         */
        private UserForYouContent content;

        public UserForYouArtistViewHolder(@NonNull View itemView) {
            super(itemView);

            container1 = (LinearLayout) itemView.findViewById(R.id.ll_item1);
            poster1 = container1.findViewById(R.id.iv_poster);
            selector1 = container1.findViewById(R.id.iv_selector);
            title1 = container1.findViewById(R.id.text_title);
            follow1 = container1.findViewById(R.id.iv_follow_state);

            container2 = (LinearLayout) itemView.findViewById(R.id.ll_item2);
            poster2 = container2.findViewById(R.id.iv_poster);
            selector2 = container2.findViewById(R.id.iv_selector);
            title2 = container2.findViewById(R.id.text_title);
            follow2 = container2.findViewById(R.id.iv_follow_state);

            container3 = (LinearLayout) itemView.findViewById(R.id.ll_item3);
            poster3 = container3.findViewById(R.id.iv_poster);
            selector3 = container3.findViewById(R.id.iv_selector);
            title3 = container3.findViewById(R.id.text_title);
            follow3 = container3.findViewById(R.id.iv_follow_state);
            // The follow controls are made visible once, here. bind never changes their
            // visibility; a missing tile is hidden through its whole container instead.
            follow1.setVisibility(View.VISIBLE);
            follow2.setVisibility(View.VISIBLE);
            follow3.setVisibility(View.VISIBLE);

            // Same square-tile arithmetic as the album row: screen width minus four content
            // paddings, divided by three. The side is applied to each poster frame, and the
            // caption gets the same width so it is no wider than its tile.
            int screenWidth = AppUtils2.getScreenWidth(activity) - 4 * (int) itemView.getResources().getDimension(R.dimen.content_padding);
            int tileSize = (screenWidth / 3);
            RelativeLayout rlParent1 = (RelativeLayout) container1.findViewById(R.id.rlParent);
            rlParent1.getLayoutParams().width = tileSize;
            rlParent1.getLayoutParams().height = tileSize;
            title1.getLayoutParams().width = tileSize;

            RelativeLayout rlParent2 = (RelativeLayout) container2.findViewById(R.id.rlParent);
            rlParent2.getLayoutParams().width = tileSize;
            rlParent2.getLayoutParams().height = tileSize;
            title2.getLayoutParams().width = tileSize;

            RelativeLayout rlParent3 = (RelativeLayout) container3.findViewById(R.id.rlParent);
            rlParent3.getLayoutParams().width = tileSize;
            rlParent3.getLayoutParams().height = tileSize;
            title3.getLayoutParams().width = tileSize;

            // The selector overlay passes its tap on to the tile container, so both run the same
            // open-and-track path below.
            selector1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container1.performClick();
                }
            });
            selector2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container2.performClick();
                }
            });
            selector3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container3.performClick();
                }
            });

            // Same logic as the album row: position from indexOf, opening through the static
            // HomeActivity.instance, then the artwork-tapped analytics event.
            container1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content != null && content.getItem1() != null) {
                        if (activity instanceof HomeActivity) {
                            int position = indexOf(content.getItem1());
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openContent(content.getItem1(), content.getItem1().getChildren(), position);
                            }
                        }
                        com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getItem1().getName(), AppUtils2.getContentType(content.getItem1()), content.getItem1().getPosition());
                    }
                }
            });

            container2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content != null && content.getItem2() != null) {
                        if (activity instanceof HomeActivity) {
                            int position = indexOf(content.getItem2());
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openContent(content.getItem2(), content.getItem2().getChildren(), position);
                            }
                        }
                        com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getItem2().getName(), AppUtils2.getContentType(content.getItem2()), content.getItem2().getPosition());
                    }
                }
            });

            container3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content != null && content.getItem3() != null) {
                        if (activity instanceof HomeActivity) {
                            int position = indexOf(content.getItem3());
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openContent(content.getItem3(), content.getItem3().getChildren(), position);
                            }
                        }
                        com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getItem3().getName(), AppUtils2.getContentType(content.getItem3()), content.getItem3().getPosition());
                    }
                }
            });

            // Refreshes the item's favourite state from FavoriteArtistService first, so a follow
            // made elsewhere is respected. If the artist is already followed, the listener returns
            // with nothing changed.
            follow1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeListingContent homeListingContent = content.getItem1();
                    // The id is turned into a String by concatenating it with "", because the
                    // service is queried by a string id.
                    homeListingContent.setFavoriteState(FavoriteArtistService.isFavorite(homeListingContent.getId() + "") ? 1 : 0);
                    if (homeListingContent.getFavoriteState() == 1)
                        return;
                    // The state is 0 at this point, so this line sets it to 1 and the followed
                    // icon is shown at once, before HomeActivity handles the follow.
                    homeListingContent.setFavoriteState(homeListingContent.getFavoriteState() == 0 ? 1 : 0);
                    if (homeListingContent.getFavoriteState() == 1) {
                        follow1.setImageResource(R.drawable.ic_artist_followed);
                    } else {
                        follow1.setImageResource(R.drawable.ic_artist_add_follow);
                    }
                    // The listing item is converted to a MediaItem for HomeActivity.followArtist,
                    // which also receives the item's index from indexOf. If HomeActivity.instance
                    // is null, nothing is sent, though the icon and state have already changed.
                    MediaItem mediaItem = AppUtils2.toMediaItem(homeListingContent);
                    if (HomeActivity.instance != null) {
                        int position = indexOf(homeListingContent);
                        HomeActivity.instance.followArtist(mediaItem, position);
                    }
                }
            });
            // Same follow flow as follow1, for the second tile.
            follow2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeListingContent homeListingContent = content.getItem2();
                    homeListingContent.setFavoriteState(FavoriteArtistService.isFavorite(homeListingContent.getId() + "") ? 1 : 0);
                    if (homeListingContent.getFavoriteState() == 1)
                        return;
                    homeListingContent.setFavoriteState(homeListingContent.getFavoriteState() == 0 ? 1 : 0);
                    if (homeListingContent.getFavoriteState() == 1) {
                        follow2.setImageResource(R.drawable.ic_artist_followed);
                    } else {
                        follow2.setImageResource(R.drawable.ic_artist_add_follow);
                    }
                    MediaItem mediaItem = AppUtils2.toMediaItem(homeListingContent);
                    if (HomeActivity.instance != null) {
                        int position = indexOf(homeListingContent);
                        HomeActivity.instance.followArtist(mediaItem, position);
                    }
                }
            });
            // Same follow flow as follow1, for the third tile.
            follow3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeListingContent homeListingContent = content.getItem3();
                    homeListingContent.setFavoriteState(FavoriteArtistService.isFavorite(homeListingContent.getId() + "") ? 1 : 0);
                    if (homeListingContent.getFavoriteState() == 1)
                        return;
                    homeListingContent.setFavoriteState(homeListingContent.getFavoriteState() == 0 ? 1 : 0);
                    if (homeListingContent.getFavoriteState() == 1) {
                        follow3.setImageResource(R.drawable.ic_artist_followed);
                    } else {
                        follow3.setImageResource(R.drawable.ic_artist_add_follow);
                    }
                    MediaItem mediaItem = AppUtils2.toMediaItem(homeListingContent);
                    if (HomeActivity.instance != null) {
                        int position = indexOf(homeListingContent);
                        HomeActivity.instance.followArtist(mediaItem, position);
                    }
                }
            });
        }

        /**
         * Same lookup as the album row's indexOf: the item's index by id within its own children
         * list, or 0 when the item is null or its id is not found.
         */
        public int indexOf(HomeListingContent item) {
            if (item != null) {
                List<HomeListingContent> childList = item.getChildren();
                for (int j = 0; j < childList.size(); j++) {
                    if (childList.get(j).getId() == item.getId())
                        return j;
                }
            }
            return 0;
        }

        /**
         * Fills the three artist slots; an absent slot becomes INVISIBLE. Each present slot gets
         * its title, its poster with the artist default drawable as placeholder, and its follow
         * control bound to that artist.
         */
        public void bind(UserForYouContent item) {
            this.content = item;

            if (item != null && item.getItem1() != null) {
                container1.setVisibility(View.VISIBLE);
                title1.setText(item.getItem1().getTitle());
                // This overload also takes the activity, unlike the calls in the album and video
                // rows.
                imageLoader.loadImage(activity, null, item.getItem1().getImageUrl(), poster1, R.drawable.ic_artist_default, null);
                // Runs on every bind, so a recycled follow control is pointed at the artist it now
                // shows, with MediaType.ARTIST_OLD.
                follow1.setData(item.getItem1().getId(), MediaType.ARTIST_OLD);
            } else {
                container1.setVisibility(View.INVISIBLE);
            }
            if (item != null && item.getItem2() != null) {
                container2.setVisibility(View.VISIBLE);
                title2.setText(item.getItem2().getTitle());
                imageLoader.loadImage(activity, null, item.getItem2().getImageUrl(), poster2, R.drawable.ic_artist_default, null);
                follow2.setData(item.getItem2().getId(), MediaType.ARTIST_OLD);
            } else {
                container2.setVisibility(View.INVISIBLE);
            }
            if (item != null && item.getItem3() != null) {
                container3.setVisibility(View.VISIBLE);
                title3.setText(item.getItem3().getTitle());
                imageLoader.loadImage(activity, null, item.getItem3().getImageUrl(), poster3, R.drawable.ic_artist_default, null);
                follow3.setData(item.getItem3().getId(), MediaType.ARTIST_OLD);
            } else {
                container3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * activity and isLoggedIn are assigned before buildItems because it reads both, for the
     * sign-in row and the ad check. The image loader, ad manager and banner cache are needed only
     * when binding, so they are set afterwards.
     */
    public HomeListingAdapter(Activity activity, List<HomeListingData> list, boolean isLoggedIn) {
        this.activity = activity;
        this.isLoggedIn = isLoggedIn;
        buildItems(list);
        this.imageLoader = ImageLoader.getInstance(activity);
        this.adManager = DfpAdManager.getInstance(activity);
        this.bannerCache = new HashMap<>();
    }

    /**
     * Sets a page source and section name on the content, chosen by its type. A type not listed
     * keeps the music page and "music_home". For example, type "playlist" gets
     * recommended_playlist and "recommended_playlists".
     */
    private void setSectionInfo(HomeListingContent h) {
        String pageSource = PageSource.music.toString();
        String sectionName = "music_home";
        if (h.getType().equals("1")) {
            pageSource = PageSource.recommended_album.toString();
            sectionName = "recommended_albums";
        } else if (h.getType().equals("playlist")) {
            pageSource = PageSource.recommended_playlist.toString();
            sectionName = "recommended_playlists";
        } else if (h.getType().equals("artist_detail")) {
            pageSource = PageSource.recommended_artist_radio.toString();
            sectionName = "recommended_artists";
        } else if (h.getType().equals("21")) {
            pageSource = PageSource.recommended_song.toString();
            sectionName = "recommended_songs";
        }
        h.setPageSource(pageSource);
        h.setSectionName(sectionName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Marker strings and entry classes decide the type: "maintitle", "signin" and ad keys map to
     * their constants; content rows to the album, artist or video grid; HomeListingData to the
     * section title row. Any other entry falls to the default, which RecyclerView.Adapter returns
     * as 0, the same value as the main-title type.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            if (items.get(position).equals("maintitle")) {
                return USER_FOR_YOU_MAIN_TITLE_TYPE;
            } else if (items.get(position).equals("signin")) {
                return LISTING_SIGN_IN_TYPE;
            } else if (((String) items.get(position)).startsWith(AD_UNIT_ID_PREFIX)) {
                return LISTING_AD_BANNER_TYPE;
            }
            return super.getItemViewType(position);
        } else if (items.get(position) instanceof UserForYouContent) {
            // A content row counts as an artist row only when its first item has type
            // "artist_detail". buildItems fills item1 in every row it creates, so this check looks
            // at item1 alone.
            if (((UserForYouContent) items.get(position)).getItem1().getType().equals("artist_detail")) {
                return USER_FOR_YOU_ARTIST_TYPE;
            }
            return USER_FOR_YOU_ALBUM_TYPE;
        } else if (items.get(position) instanceof UserForYouVideoContent) {
            return USER_FOR_YOU_VIDEO_TYPE;
        } else if (items.get(position) instanceof HomeListingData) {
            return USER_FOR_YOU_ALBUM_TITLE_TYPE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Rebuilds the whole list from the new sections, then calls notifyDataSetChanged so every
     * visible row rebinds; no per-item diff is computed.
     */
    public void updateData(List<HomeListingData> list, boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
        buildItems(list);
        notifyDataSetChanged();
    }

    /**
     * Builds rows in this order: "signin" when logged out, "maintitle", then for each section its
     * title entry and grouped content rows, with ad markers inserted. With ads allowed, logged in
     * and five sections: maintitle, S0, rows, ad_unit_id_1, S1, rows, S2, rows, ad_unit_id_2, S3,
     * rows, S4, rows, ad_unit_id_4.
     */
    public void buildItems(List<HomeListingData> list) {
        List<Object> temp = new ArrayList<>();
        // When logged out, the field is reset to the single sign-in row at once, so a section list
        // with no entries still leaves that row.
        if (!isLoggedIn) {
            temp.add("signin");
            items.clear();
            items.addAll(temp);
        }
        // With sections present, temp already starts with "signin" when logged out, and it
        // replaces the whole field at the end.
        if (!AppUtils2.isEmpty(list)) {
            temp.add("maintitle");
            // Read once per build; ad markers are added only when it returns true.
            boolean canShowAds = Logger2.canPlayOffline(activity);
            for (int j = 0; j < list.size(); j++) {
                // The first ad goes before the second section (j == 1). Later ads follow each even
                // section from index 2 on: 2, 4, 6 and so on.
                if (j == 1 && canShowAds) {
                    temp.add(AD_UNIT_ID_PREFIX + j);
                }
                // The section object itself becomes its title row, later bound by
                // ListingTitleViewHolder.
                temp.add(list.get(j));
                List<HomeListingContent> contents = list.get(j).getContents();
                // At most six contents per section are shown, as two rows of three. Video sections
                // ("22") show at most four, as two rows of two. onBindViewHolder uses the same
                // limits to decide the "more" button.
                int maxSize = 6;
                boolean isVideo = list.get(j).getType().equals("22");
                if (isVideo) {
                    maxSize = 4;
                }
                List<UserForYouVideoContent> videoItems = new ArrayList<>();
                UserForYouVideoContent userForYouVideoItem = null;
                // This local list shadows the items field, so the code below reaches the field as
                // this.items.
                List<UserForYouContent> items = new ArrayList<>();
                UserForYouContent userForYouItem = null;
                if (isVideo) {
                    // videos are grouped two per row
                    int size = 0;
                    for (int i = 0; i < contents.size(); i++) {
                        if (i >= maxSize) {
                            break;
                        }
                        HomeListingContent content = contents.get(i);
                        // Positions are 1-based and follow the content's order in the section; the
                        // artwork-tapped analytics event reports this number.
                        content.setPosition(i + 1);
                        try {
                            // Each shown content gets its own new list of the section's first
                            // maxSize contents, itself included. openContent receives this list as
                            // the siblings, and indexOf searches it. Any exception while building
                            // the list is swallowed, leaving the content's children as they were.
                            List<HomeListingContent> children = new ArrayList<>();
                            for (int x = 0; x < contents.size(); x++) {
                                if (x >= maxSize) {
                                    break;
                                }
                                children.add(contents.get(x));
                            }
                            content.setChildren(children);
                        } catch (Exception ex) {

                        }
                        // Runs before the item is placed in a row, so every shown content carries
                        // a page source, section name and section title.
                        setSectionInfo(content);
                        content.setSectionTitle(list.get(j).getTitle());
                        // size counts the slots filled in the current row. At 0 a new row is
                        // started and added to the list at once, so an odd count leaves the last
                        // row with item2 null: three videos give rows [v1, v2] and [v3].
                        if (size == 0) {
                            userForYouVideoItem = new UserForYouVideoContent();
                            userForYouVideoItem.setItem1(content);
                            size++;
                            videoItems.add(userForYouVideoItem);
                        } else if (size == 1) {
                            userForYouVideoItem.setItem2(content);
                            size = 0;
                        }
                    }
                    // Rows go right after the section's title entry added above.
                    if (!AppUtils2.isEmpty(videoItems)) {
                        temp.addAll(videoItems);
                    }
                } else {
                    // other contents are grouped three per row
                    int size = 0;
                    for (int i = 0; i < contents.size(); i++) {
                        if (i >= maxSize) {
                            break;
                        }
                        HomeListingContent content = contents.get(i);
                        content.setPosition(i + 1);
                        try {
                            List<HomeListingContent> children = new ArrayList<>();
                            for (int x = 0; x < contents.size(); x++) {
                                if (x >= maxSize) {
                                    break;
                                }
                                children.add(contents.get(x));
                            }
                            content.setChildren(children);
                        } catch (Exception ex) {

                        }
                        setSectionInfo(content);
                        content.setSectionTitle(list.get(j).getTitle());
                        // Same grouping with three slots, size cycling 0, 1, 2. Five contents give
                        // rows [c1, c2, c3] and [c4, c5], with item3 null in the second row.
                        if (size == 0) {
                            userForYouItem = new UserForYouContent();
                            userForYouItem.setItem1(content);
                            size++;
                            items.add(userForYouItem);
                        } else if (size == 1) {
                            userForYouItem.setItem2(content);
                            size++;
                        } else if (size == 2) {
                            userForYouItem.setItem3(content);
                            size = 0;
                        }
                    }
                    // Rows go right after the section's title entry added above.
                    if (!AppUtils2.isEmpty(items)) {
                        temp.addAll(items);
                    }
                }
                // Even sections from index 2 on get an ad after their rows. j == 1 got its ad
                // before its title, so no section index gets two ads.
                if (j > 1 && j % 2 == 0 && canShowAds) {
                    temp.add(AD_UNIT_ID_PREFIX + j);
                }
            }
            // The field is swapped in one step at the end. An exception part-way through therefore
            // leaves the previous rows, or the lone sign-in row when logged out, in place.
            if (!AppUtils2.isEmpty(temp)) {
                this.items.clear();
                this.items.addAll(temp);
            }
        } else {
            // With no sections: a logged-in user gets an empty list, while a logged-out user keeps
            // only the sign-in row set above.
            if (isLoggedIn) {
                this.items.clear();
            }
        }
    }

    /**
     * Binds by holder class, not by view type, so each branch casts the entry at that position to
     * the class getItemViewType matched for it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListingTitleViewHolder) {
            HomeListingData data = (HomeListingData) items.get(position);
            List<HomeListingContent> contents = data.getContents();
            ListingTitleViewHolder titleViewHolder = (ListingTitleViewHolder) holder;
            titleViewHolder.title.setText(data.getTitle());
            // The section is stored as the button's tag and read back from the tag when tapped.
            titleViewHolder.moreButton.setTag(data);
            int maxSize = 6;
            if (data.getType().equalsIgnoreCase("22")) {
                maxSize = 4;
            }
            // The "more" button shows only when the section has at least as many contents as its
            // grid holds: six, or four for "22". Five albums therefore show no button. A new
            // listener is set on every bind, so the type check uses the section bound now.
            if (contents.size() >= maxSize) {
                titleViewHolder.moreButton.setVisibility(View.VISIBLE);
                titleViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            // Video sections open the video listing and other sections open the
                            // listing detail, each only when the activity is a HomeActivity.
                            if (data.getType().equalsIgnoreCase("22")) {
                                if (activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).openVideoListing((HomeListingData) v.getTag(), "home", true);
                                }
                            } else {
                                if (activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).openListingDetail((HomeListingData) v.getTag(), true, false);
                                }
                            }
                        }
                    }
                });
            } else {
                titleViewHolder.moreButton.setVisibility(View.GONE);
            }
        } else if (holder instanceof UserForYouAlbumViewHolder) {
            // Album and artist rows share UserForYouContent; which holder exists was already
            // decided from item1's type in getItemViewType.
            UserForYouContent data = (UserForYouContent) items.get(position);
            ((UserForYouAlbumViewHolder) holder).bind(data);
        } else if (holder instanceof UserForYouArtistViewHolder) {
            UserForYouContent data = (UserForYouContent) items.get(position);
            ((UserForYouArtistViewHolder) holder).bind(data);
        } else if (holder instanceof UserForYouVideoViewHolder) {
            UserForYouVideoContent data = (UserForYouVideoContent) items.get(position);
            ((UserForYouVideoViewHolder) holder).bind(data);
        } else if (holder instanceof SignInViewHolder) {

        } else if (holder instanceof AdBannerViewHolder) {
            // Ad slot: the container is made visible, then filled with the cached or newly created
            // banner view for this slot's key.
            AdBannerViewHolder bannerViewHolder = (AdBannerViewHolder) holder;
            bannerViewHolder.adContainer.setVisibility(View.VISIBLE);
            // The marker string itself, for example "ad_unit_id_2", is the cache key.
            String unitId = (String) items.get(position);
            RelativeLayout adView = null;
            if (bannerCache.containsKey(unitId)) {
                adView = bannerCache.get(unitId);
            }
            // On the first bind of a slot, a new container is created, a banner request is started
            // into it, and the container is cached at once. A rebind before the load finishes
            // reuses the same pending view instead of requesting again.
            if (adView == null) {
                adView = new RelativeLayout(activity);
                // Keys "ad_unit_id_1" and "ad_unit_id_2" get placements 1 and 2. Every other key,
                // such as "ad_unit_id_4" or "ad_unit_id_6", shares placement 3.
                AdPlacement adPlacement = unitId.equals(AD_UNIT_ID_PREFIX + "1") ? AdPlacement.Home_User_For_Banner_1 :
                        (unitId.equals(AD_UNIT_ID_PREFIX + "2") ? AdPlacement.Home_User_For_Banner_2 : AdPlacement.Home_User_For_Banner_3);
                // The listener keeps the holder from this first bind. On success it gives that
                // container a top padding of margin_16dp; on failure it removes the padding.
                adManager.loadBannerWithListener(activity, adView, adPlacement, new DfpAdManager.AdLoadListener() {
                    @Override
                    public void onloadcomplete(AdPlacement adPlacement, RelativeLayout adView) {
                        Logger2.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
                        if (activity != null && bannerViewHolder.adContainer != null) {
                            bannerViewHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                        }
                    }

                    @Override
                    public void onloadfail(AdPlacement adPlacement, RelativeLayout adView) {
                        Logger2.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");
                        if (bannerViewHolder.adContainer != null) {
                            bannerViewHolder.adContainer.setPadding(0, 0, 0, 0);
                        }
                    }
                });
                bannerCache.put(unitId, adView);
            } else if (adView.getChildCount() > 0) {
                if (activity != null) {
                    bannerViewHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                }
            } else {
                bannerViewHolder.adContainer.setPadding(0, 0, 0, 0);
            }
            // A View can have only one parent, and addView throws if it already has one. The
            // cached banner is therefore detached from the container it was last shown in before
            // being added here.
            if (adView.getParent() != null) {
                ((RelativeLayout) adView.getParent()).removeView(adView);
            }
            // Clears whatever a previous slot left in this recycled holder before adding this
            // slot's banner.
            bannerViewHolder.adContainer.removeAllViews();
            bannerViewHolder.adContainer.addView(adView);
        }
    }

    /**
     * Every layout is inflated without a parent, so its root layout params from XML are not
     * applied. The sign-in and ad rows therefore set MATCH_PARENT width and WRAP_CONTENT height
     * explicitly.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == USER_FOR_YOU_ALBUM_TITLE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_you_like_title, null);
            return new ListingTitleViewHolder(view);
        } else if (viewType == USER_FOR_YOU_ALBUM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_you_like_grid, null);
            return new UserForYouAlbumViewHolder(view);
        } else if (viewType == USER_FOR_YOU_ARTIST_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_you_like_artist_grid, null);
            return new UserForYouArtistViewHolder(view);
        } else if (viewType == USER_FOR_YOU_VIDEO_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_you_like_video_grid, null);
            return new UserForYouVideoViewHolder(view);
        } else if (viewType == USER_FOR_YOU_MAIN_TITLE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_you_like_main_title, null);
            return new MainTitleViewHolder(view);
        } else if (viewType == LISTING_SIGN_IN_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_listing_signin, null);
            SignInViewHolder holder = new SignInViewHolder(view);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return holder;
        } else if (viewType == LISTING_AD_BANNER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
            AdBannerViewHolder holder = new AdBannerViewHolder(view);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return holder;
        }
        return null;
    }
}
