/*
 * Lets the user lay the lyrics over one of a list of backgrounds and save or share the result as
 * an image. Once rlImageParent has been laid out and squared, loadBackgrounds either replays
 * background JSON cached for the same user or asks DataManager for it. onSuccess caches, parses
 * and shows the list in a horizontal carousel, and a six-column grid opens on demand. Taps in
 * either BackgroundAdapter go to selectBackground, which sets the text color and the preview's
 * color or image. Save and share taps pass through saveOrShareImage, guarded by isSaving and a
 * storage permission request, and continue in SaveImageTask and SaveImageCompleteTask.
 */
package com.ixtania.myplay.activity.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.ShareLyricsBg;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.dialogs.ShareDialogFragment;
import com.ixtania.myplay.activity.network.request.PlaylistTracksRequest;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.LocaleUtils;
import com.ixtania.myplay.activity.util.MediaEventCategory;
import com.ixtania.myplay.activity.util.PlayerScreen;
import com.ixtania.myplay.activity.util.ShareChooserAdapter;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ResponseListener so DataManager.fetchCommonData and the cached replay in
 * loadBackgrounds can deliver results to onSuccess, which acts only on request code 200454.
 */
public class ShareLyricsBgSelectionActivity extends AppCompatActivity implements ResponseListener {
    /**
     * Set once a share intent has been started; onResume then closes this screen when the user
     * comes back.
     */
    boolean shared = false;
    private String lyrics;
    private Track track;
    /**
     * One adapter class serves both the horizontal carousel and the six-column grid; isCarousel
     * only changes which view onCreateViewHolder resizes. Callers must call setBackgrounds and
     * setItemSize before attaching it, since itemCount starts at 0 and itemSize sizes every tile
     * and blurred bitmap.
     */
    public static class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

        /**
         * Copy of the activity's list in the same order, so an adapter position is also an index
         * into the activity's backgrounds.
         */
        ArrayList<ShareLyricsBg> backgrounds = new ArrayList<>();
        private final ShareLyricsBgSelectionActivity activity;
        private int itemSize;
        /**
         * Kept in step with backgrounds only by setBackgrounds; adding to the list directly would
         * not change what getItemCount reports.
         */
        private int itemCount = 0;
        private ImageLoader imageLoader;
        private boolean isCarousel = false;

        public BackgroundAdapter(final ShareLyricsBgSelectionActivity activity, boolean isCarousel) {
            this.activity = activity;
            this.imageLoader = ImageLoader.getInstance(this.activity);
            itemCount = 0;
            this.isCarousel = isCarousel;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ShareLyricsBg bg = backgrounds.get(position);
            // On Lollipop and later the tile shows the color or image as is; on older versions it
            // gets an itemSize square bitmap run through AppUtils2.blurBitmap.
            if (AppUtils2.isLollipopOrLater()) {
                // Resetting to transparent first keeps a recycled holder from showing another
                // item's background while the new one loads.
                holder.image.setImageResource(android.R.color.transparent);
                // bg_color wins over bg_img_path when both are set; with neither, the default tile
                // drawable is shown.
                if (!TextUtils.isEmpty(bg.getBgColor())) {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(bg.getBgColor()));
                    holder.image.setImageDrawable(colorDrawable);
                }
                else if (!TextUtils.isEmpty(bg.getBgImagePath())) {
                    imageLoader.loadImage(null, bg.getBgImagePath(), holder.image, R.drawable.background_home_tile_default);
                }
                else {
                    holder.image.setImageResource(R.drawable.background_home_tile_default);
                }
            }
            else {
                holder.image.setImageResource(android.R.color.transparent);
                if (!TextUtils.isEmpty(bg.getBgColor())) {
                    try {
                        // createBitmap needs a positive itemSize, so this depends on setItemSize
                        // having been called; any failure here is caught and leaves the tile
                        // transparent.
                        Bitmap bitmap = Bitmap.createBitmap(itemSize, itemSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.parseColor(bg.getBgColor()));
                        Bitmap blurBitmap = AppUtils2.blurBitmap(bitmap, 10);
                        holder.image.setImageBitmap(blurBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (!TextUtils.isEmpty(bg.getBgImagePath())) {
                    // The fetched bitmap is scaled to an itemSize square before blurring; a failed
                    // fetch falls back to the default tile drawable.
                    imageLoader.fetchBitmap(bg.getBgImagePath(), 0, 0, new ImageLoader.ImageLoadCallback2() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            try {
                                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, itemSize, itemSize, false);
                                Bitmap blurBitmap = AppUtils2.blurBitmap(newBitmap, 10);
                                holder.image.setImageBitmap(blurBitmap);
                            }
                            catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            holder.image.setImageResource(R.drawable.background_home_tile_default);
                        }
                    });
                }
                else {
                    holder.image.setImageResource(R.drawable.background_home_tile_default);
                }
            }
            // The position is kept as the view's tag and read back at click time, then passed to
            // selectBackground, which indexes the activity's list rather than this adapter's copy.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();
                    activity.selectBackground(pos);
                }
            });
        }

        /**
         * Both tile layouts must provide an ImageView with id ivCarousal.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ViewHolder(View view) {
                super(view);
                image = (ImageView)view.findViewById(R.id.ivCarousal);
            }
        }

        /**
         * Picks the card layout by platform level, then fixes the tile to an itemSize square.
         * Carousel tiles resize the ImageView; grid tiles resize the cardView container, which is
         * cast to CardView on Lollipop and later and to LinearLayout for the older layout, so the
         * casts depend on those layout types.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (AppUtils2.isLollipopOrLater()) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_lyrics_share_bg_card, parent, false);
            }
            else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_lyrics_share_bg_card_pre_lolli, parent, false);
            }
            if (isCarousel) {
                ((ImageView)view.findViewById(R.id.ivCarousal)).getLayoutParams().height = itemSize;
                ((ImageView)view.findViewById(R.id.ivCarousal)).getLayoutParams().width = itemSize;
            }
            else {
                if (AppUtils2.isLollipopOrLater()) {
                    ((CardView) view.findViewById(R.id.cardView)).getLayoutParams().height = itemSize;
                    ((CardView) view.findViewById(R.id.cardView)).getLayoutParams().width = itemSize;
                }
                else {
                    ((LinearLayout) view.findViewById(R.id.cardView)).getLayoutParams().height = itemSize;
                    ((LinearLayout) view.findViewById(R.id.cardView)).getLayoutParams().width = itemSize;
                }
            }
            return new ViewHolder(view);
        }

        /**
         * Copies items, so later changes to the caller's list are not seen until this is called
         * again.
         */
        public void setBackgrounds(ArrayList<ShareLyricsBg> items) {
            backgrounds = new ArrayList<>(items);
            itemCount = backgrounds.size();
        }

        /**
         * Only views created or bound after this call use the new size.
         */
        public void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }
    }

    /**
     * Appends one ShareLyricsBg per element of the response array without clearing earlier
     * entries. optString turns missing keys into empty strings, which selectBackground and the
     * adapters treat as absent. A missing array or bad JSON is caught, keeping whatever items were
     * already added.
     */
    private void parseBackgrounds(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray responseArray = obj.optJSONArray("response");
            for(int i = 0; i < responseArray.length(); i++) {
                JSONObject item = responseArray.getJSONObject(i);
                String color = item.optString("bg_color");
                String bg_img_path = item.optString("bg_img_path");
                String text_color = item.optString("text_color");
                ShareLyricsBg bg = new ShareLyricsBg(0, color, bg_img_path, text_color);
                backgrounds.add(bg);
            }
            AppLogger.logInfo("JSONARRAY", "JsonArray:" + responseArray.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The first entry is selected once parsing ends; if nothing was added, backgrounds.get(0)
        // in selectBackground throws, and onSuccess catches that, shows the load error and
        // finishes.
        if (backgrounds != null) {
            if (backgrounds.size() >= 0) {
                selectBackground(0);
            }
        }
    }

    /**
     * Both adapters are created on first use and then reused.
     */
    private BackgroundAdapter carouselAdapter;
    private BackgroundAdapter gridAdapter;
    /**
     * Overlay holding the grid; its visibility also decides what Back does in onBackPressed.
     */
    private View gridContainer;

    /**
     * Builds the grid on the first call with a snapshot of backgrounds; later calls only scroll it
     * back to the top and show it again.
     */
    private void showBackgroundGrid() {
        if (gridAdapter == null) {
            // Each of the six columns is a sixth of layoutWidth minus margin_4dp on both sides;
            // for example, if layoutWidth is 1080 px and margin_4dp resolves to 12 px, 180 − 24
            // gives 156 px tiles.
            int width = layoutWidth / 6;
            width = width - getResources().getDimensionPixelSize(R.dimen.margin_4dp) * 2;
            gridAdapter = new BackgroundAdapter(this, false);
            gridAdapter.setBackgrounds(backgrounds);
            gridAdapter.setItemSize(width);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
            RecyclerView rvGrid = (RecyclerView)findViewById(R.id.recycler_view_bg_grid);
            rvGrid.setLayoutManager(layoutManager);
            rvGrid.setAdapter(gridAdapter);
            gridContainer.setVisibility(View.VISIBLE);
        }
        else {
            ((GridLayoutManager)((RecyclerView)findViewById(R.id.recycler_view_bg_grid)).getLayoutManager()).scrollToPositionWithOffset(0, 0);
            gridContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupCarousel() {
        final ImageView ivGrid = (ImageView)findViewById(R.id.ivGrid);
        if (carouselAdapter == null) {
            // Carousel tiles and the ivGrid button share one size, a tenth of layoutWidth; with
            // 1080 px that is 108 px.
            int width = layoutWidth / 10;
            ivGrid.getLayoutParams().height = width;
            ivGrid.getLayoutParams().width = width;
            ivGrid.requestLayout();
            carouselAdapter = new BackgroundAdapter(this, true);
            carouselAdapter.setBackgrounds(backgrounds);
            carouselAdapter.setItemSize(width);
            RecyclerView recyclerViewBg = (RecyclerView) findViewById(R.id.recycler_view_bg);
            // Right padding equals one tile width, which is the ivGrid button's size, plus two
            // margin_4dp.
            int pad = width + getResources().getDimensionPixelSize(R.dimen.margin_4dp) * 2;
            recyclerViewBg.setPadding(recyclerViewBg.getPaddingLeft(), recyclerViewBg.getPaddingTop(),
                    pad, recyclerViewBg.getPaddingBottom());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewBg.setLayoutManager(layoutManager);
            recyclerViewBg.setAdapter(carouselAdapter);
        }
        else {
            // An existing carousel keeps its adapter's own copy of the list; this only redraws it.
            carouselAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Width of rlImageParent, set in onCreate's posted runnable; every tile size is derived from
     * it, and it is 0 before that runnable runs.
     */
    private int layoutWidth;

    /**
     * Master background list; selectBackground indexes it with positions coming from either
     * adapter.
     */
    private ArrayList<ShareLyricsBg> backgrounds = new ArrayList<>();

    /**
     * Sends the image and text straight to one package with an explicit ACTION_SEND that grants
     * read access to the URI. The app label lookup only feeds analytics, and its failures are
     * ignored. After startActivity returns, shared is set so onResume closes this screen, and any
     * live ShareLyricsActivityNew instance is finished too.
     */
    private void shareToApp(final Context context, String packageName, ResolveInfo resInfo,
                            String imageFilePath, String shareText) {
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                CharSequence name = "";
                if (applicationInfo != null) {
                    name = pm.getApplicationLabel(applicationInfo);
                }
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsTracker.trackEvent(AnalyticsCategory.DynamicLyrics.toString(), AnalyticsAction.Share_ImageChosen.toString(), name.toString(), 0);
                }
            }
            catch (Exception ignore) { }
            Uri bmpUri = Uri.parse(imageFilePath);
            Intent shareIntent = new Intent();
            shareIntent.setPackage(packageName);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.application_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/jpg");
            startActivity(shareIntent);
            shared = true;
            Activity instance = ShareLyricsActivityNew.instance;
            if (instance != null) {
                instance.finish();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the packages that have an activity for a text/plain ACTION_SEND, keeping each
     * package once in first-seen order. Two or more open a picker dialog whose choice goes to
     * shareToApp, exactly one is shared to directly, and none does nothing.
     */
    public void showShareChooser(final String shareText, final String imageFilePath) {
        List <String>pkgs = new ArrayList<>();
        Intent chooserIntent = new Intent();
        chooserIntent.setAction(Intent.ACTION_SEND);
        chooserIntent.setType("text/plain");
        List<ResolveInfo> infos = new ArrayList<>();
        List<ResolveInfo> fBInfo = getPackageManager().queryIntentActivities(chooserIntent, 0);
        infos.addAll(fBInfo);
        if (!fBInfo.isEmpty()) {
            System.out.println("Have package");
            for (ResolveInfo resolveInfo : fBInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!pkgs.contains(packageName)) {
                    pkgs.add(packageName);
                }
            }
        }
        if (pkgs.size() > 1) {
            final ShareChooserAdapter adapter = new ShareChooserAdapter(this, android.R.layout.select_dialog_item, android.R.id.text1, pkgs);
            new AlertDialog.Builder(this)
                    .setTitle("Share with...")
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            shareToApp(ShareLyricsBgSelectionActivity.this, pkgs.get(item), infos.get(item), imageFilePath, shareText);
                        }
                    })
                    .show();
        }
        else if (pkgs.size() == 1) {
            shareToApp(this, pkgs.get(0), infos.get(0), imageFilePath, shareText);
        }
    }

    /**
     * File name for the next saved image: LyricsPic, the current time in milliseconds, then .jpg.
     * It is renewed in onCreate and on each selectBackground call, and used both for the existence
     * check in SaveImageTask and as the MediaStore display name.
     */
    String imageFileName;

    /**
     * Renders the view into an ARGB_8888 bitmap of its own size. It re-measures with AT_MOST its
     * last measured size and lays the view out at its current position before drawing, and the
     * canvas is shifted by the scroll offsets so the scrolled content lands at the origin. A view
     * with zero width or height makes createBitmap throw.
     */
    public static Bitmap captureView(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
        v.layout(v.getLeft(), v.getTop(), v.getMeasuredWidth() + v.getLeft(),
                v.getMeasuredHeight() + v.getTop());
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return b;
    }

    /**
     * Loads the background list from preferences when it was stored for the same user id, or
     * otherwise from the server through DataManager with this activity as listener.
     */
    private void loadBackgrounds() {
        DataManager dataManager = DataManager.getInstance(getApplicationContext());
        String userId = AppUtils2.getUserId();
        boolean fetchBackgroundsFromServer = false;
        UserPreferences userPreferences = UserPreferences.getInstance(this);
        String userIdSaved = userPreferences.getStoredUserId();
        try {
            // reuse the backgrounds stored for the same user
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userIdSaved) && userId.equals(userIdSaved)) {
                // The cached string is turned back into a response map by
                // PlaylistTracksRequest.parseMap; onSuccess reads the JSON string from its
                // "response" key.
                String savedBackgrounds = userPreferences.getStoredLyricsBackgrounds();
                if (!TextUtils.isEmpty(savedBackgrounds)) {
                    PlaylistTracksRequest parser = new PlaylistTracksRequest();
                    Map<String, Object> map = parser.parseMap(savedBackgrounds);
                    if (map != null) {
                        onSuccess(200454, map);
                        // Set only when the cache was replayed, which skips the server fetch
                        // below; an exception, an empty cache or a null map still leads to
                        // fetchCommonData.
                        fetchBackgroundsFromServer = true;
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (!fetchBackgroundsFromServer) {
            dataManager.fetchCommonData(this);
        }
    }

    /**
     * Blocks overlapping save or share work; set in saveOrShareImage and cleared by SaveImageTask
     * or SaveImageCompleteTask when that work ends.
     */
    boolean isSaving = false;

    /**
     * URI of the image being saved or shared, reset to null before each new SaveImageTask and
     * filled in by it for SaveImageCompleteTask.
     */
    Uri savedUri = null;

    /**
     * Entry point for all three save and share buttons. A tap while isSaving is set is logged and
     * dropped. Below API 29, with storage mounted and no write permission, it only requests the
     * permission with code 10001 and returns; onRequestPermissionsResult replays the tap later
     * through pendingClickView.
     */
    private void saveOrShareImage(final RelativeLayout llParent, final boolean save) {
        if (isSaving) {
            AppLogger.logInfo("ShareLyricsBgSelection", "Is Saving:::" + isSaving);
            return;
        }
        // Invoke user permission dialog for external storage if not allowed before
        if (AppUtils2.isExternalStorageMounted() && Build.VERSION.SDK_INT < 29 && !AppUtils2.hasPermission(ShareLyricsBgSelectionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        10001);
            }
            catch (Exception e) {
                AppLogger.reportException(e);
            }
            return;
        }

        // The flag is raised before the task is queued, so a second tap arriving meanwhile is
        // ignored.
        isSaving = true;
        savedUri = null;
        AppUtils2.makeToast(ShareLyricsBgSelectionActivity.this, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();

        // With save true, SaveImageCompleteTask scans the file and shows a toast; with false, it
        // opens the share dialog.
        BackgroundExecutor.getInstance().execute(new SaveImageTask(this, llParent, save));
    }

    /**
     * Captures llParent with captureView and stores it as a PNG in a new MediaStore image row
     * named imageFileName, on the primary external volume from API 29 and through
     * EXTERNAL_CONTENT_URI before. The returned URI is null when the insert fails, but stays set
     * if writing the pixels fails after the row was created. Exceptions from captureView itself
     * are not caught here and reach the caller.
     */
    final Uri writeImageToMediaStore(RelativeLayout llParent, boolean save) {
        Uri uri = null;
        Bitmap bitmap = captureView(llParent);
        try {
            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri contentCollection = null;
            if (Build.VERSION.SDK_INT >= 29) {
                contentCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            else {
                contentCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            uri = resolver.insert(contentCollection, contentValues);
            OutputStream outputStream = resolver.openOutputStream(uri);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }
        return uri;
    }

    /**
     * Does nothing for a null URI or on the share path. From KitKat it broadcasts a scan request
     * for the saved URI; earlier versions broadcast a media-mounted intent for the whole external
     * storage root.
     */
    public void scanMediaFile(final Uri savedUri, final boolean save) {
        if (savedUri == null) {
            return;
        }
        // If we save the file, scan it, so it can be shown in the gallery and other apps.
        if (!save) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = savedUri;
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Builds a config map for ShareDialogFragment.newInstance with the track's title, subtitle, id
     * and media type, the track image URL passed through AdUnitResolver.resolveUrl, and the saved
     * image URI string. It then shows the dialog and records share analytics. It needs a non-null
     * track; any exception, including one from a null track, is swallowed and no dialog appears.
     */
    final void openShareDialog(final String imageFilePath) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // create the config map to be sent to the dialog
            Map<String, Object> config = new HashMap<>();
            config.put("title_data", track.getTitle());
            config.put("sub_title_data", track.getSubtitle());

            String imageUrl = AdUnitResolver.resolveUrl(track.getImageUrl());
            config.put("thumb_url_data", imageUrl);
            config.put("media_type_data", MediaType.TRACK );
            config.put("content_id_data", track.getId() );
            config.put("image_path_data", imageFilePath);

            ShareDialogFragment dialog = ShareDialogFragment.newInstance(config, PlayerScreen.FullPlayer.toString());
            dialog.show(fm, "ShareDialogFragment");
            Map<String,String> segments = new HashMap<>();
            segments.put(MediaEventCategory.OptionSelected.toString(), MediaEventCategory.Share.toString());
            AnalyticsTracker.trackEventMap(MediaEventCategory.FullPlayerMore.toString(), segments);
            AnalyticsTracker.trackEvent(AnalyticsCategory.Player.toString(), AnalyticsAction.ThreeDotsBottom.toString(), LabelType.Share.toString(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress bar and disables the save, share and header share buttons while a
     * background image loads, and reverses both when called with false.
     */
    private void setLoadingState(boolean state) {
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.pb);
        Button btnSaveImage = (Button) findViewById(R.id.btnSaveImage);
        LinearLayout btnShare = (LinearLayout)findViewById(R.id.btnShare);
        LinearLayout btnShareHeader = (LinearLayout)findViewById(R.id.btnShareHeader);
        if (state) {
            progressBar.setVisibility(View.VISIBLE);
            btnShare.setEnabled(false);
            btnSaveImage.setEnabled(false);
            btnShareHeader.setEnabled(false);
        }
        else {
            progressBar.setVisibility(View.GONE);
            btnShare.setEnabled(true);
            btnSaveImage.setEnabled(true);
            btnShareHeader.setEnabled(true);
        }
    }

    /**
     * True only while an image background is loading; selectBackground refuses new choices until a
     * load callback clears it.
     */
    private boolean isLoadingBackground = false;

    /**
     * Applies the background at position to the preview: text color from text_color or white, then
     * either a solid color at once or an image loaded asynchronously, with the buttons locked
     * meanwhile. An entry with neither color nor image keeps the previous background and shows an
     * error toast.
     */
    public void selectBackground(int position) {
        if (isLoadingBackground) {
            AppUtils2.makeToast(ShareLyricsBgSelectionActivity.this, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        AnalyticsTracker.trackEvent(AnalyticsCategory.DynamicLyrics.toString(), AnalyticsAction.Share_ImageChosen.toString(), "", 0);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
        TextView tvLyrics = (TextView)findViewById(R.id.tvLyrics);
        final ShareLyricsBg shareLyricsBg = backgrounds.get(position);
        if (!TextUtils.isEmpty(shareLyricsBg.getTextColor())) {
            tvLyrics.setTextColor(Color.parseColor(shareLyricsBg.getTextColor()));
        }
        else {
            tvLyrics.setTextColor(getResources().getColor(R.color.white));
        }
        final RelativeLayout llParent = (RelativeLayout)findViewById(R.id.rlImageParent);
        imageFileName = "LyricsPic" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        // Color takes priority over an image path, as in the adapter, so a tile and the preview
        // show the same kind of background.
        if (!TextUtils.isEmpty(shareLyricsBg.getBgColor())) {
            llParent.setBackgroundColor(Color.parseColor(shareLyricsBg.getBgColor()));
            isLoadingBackground = false;
        }
        else if (!TextUtils.isEmpty(shareLyricsBg.getBgImagePath())) {
            setLoadingState(true);
            isLoadingBackground = true;
            // Both callbacks unlock the buttons and clear isLoadingBackground, so a failed load
            // leaves the previous background showing and the user can pick again.
            ImageLoader.getInstance(this).loadBitmap(shareLyricsBg.getBgImagePath(), new ImageLoader.ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    try {
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        if (Build.VERSION.SDK_INT > 15) {
                            llParent.setBackground(drawable);
                        } else {
                            llParent.setBackgroundDrawable(drawable);
                        }
                    }
                    catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                    setLoadingState(false);

                    isLoadingBackground = false;
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    setLoadingState(false);
                    isLoadingBackground = false;
                }
            });
        }
        else {
            isLoadingBackground = false;
            AppUtils2.makeToast(this, "Error in setting background Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the base context through LocaleUtils before the activity uses it, so resources are
     * resolved from the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    /**
     * While the grid is open, Back acts like the close icon and hides the grid and the header
     * share button instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (gridContainer.getVisibility() == View.VISIBLE) {
            findViewById(R.id.ivClose).performClick();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Finishes at once without extras or without a "lyrics" extra. The track comes from the
     * "track" extra or else the player service's current track, and may stay null, in which case
     * openShareDialog shows nothing. The outer llParent takes the player bar's last artwork as its
     * backdrop when HomeActivity has one.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_lyrics_bg_selection);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (!extras.containsKey("lyrics")) {
                finish();
                return;
            }
            lyrics = extras.getString("lyrics");
            if (HomeActivity.instance != null) {
                if (HomeActivity.instance.playerBarFragment != null) {
                    if (HomeActivity.instance.playerBarFragment.getLastArtworkDrawable() != null) {
                        Drawable d = HomeActivity.instance.playerBarFragment.getLastArtworkDrawable();
                        RelativeLayout llParent = (RelativeLayout)findViewById(R.id.llParent);
                        if (Build.VERSION.SDK_INT > 15) {
                            llParent.setBackground(d);
                        } else {
                            llParent.setBackgroundDrawable(d);
                        }
                    }
                }
            }
            if (extras.containsKey("track")) {
                track = (Track) extras.getSerializable("track");
            }
            else {
                PlayerService playerService = MusicService.playerService;
                if (playerService != null) {
                    track = playerService.getCurrentTrack();
                }
            }
        }
        else {
            finish();
            return;
        }
        imageFileName = "LyricsPic" + Calendar.getInstance().getTimeInMillis() + ".jpg";

        // The grid overlay and header share button start hidden; ivGrid shows both and ivClose
        // hides both.
        gridContainer = findViewById(R.id.viewGridLayout);
        gridContainer.setVisibility(View.GONE);
        findViewById(R.id.btnShareHeader).setVisibility(View.GONE);

        ImageView ivGrid = (ImageView)findViewById(R.id.ivGrid);

        final RelativeLayout llParent = (RelativeLayout)findViewById(R.id.rlImageParent);

        // Posted so it runs after the first layout pass, when the container's width is known. The
        // container is made square at that width and only then are backgrounds loaded, because
        // every tile size depends on layoutWidth.
        llParent.post(new Runnable() {
            @Override
            public void run() {
                layoutWidth = llParent.getWidth();
                llParent.getLayoutParams().height = layoutWidth;
                llParent.getLayoutParams().width = layoutWidth;
                llParent.requestLayout();
                loadBackgrounds();
            }
        });

        TextView tvLyrics = (TextView) findViewById(R.id.tvLyrics);
        tvLyrics.setVisibility(View.VISIBLE);
        tvLyrics.setText(lyrics);
        findViewById(R.id.ivBackArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each save or share button stores itself in pendingClickView before calling
        // saveOrShareImage, so a permission grant can replay the same tap.
        findViewById(R.id.btnSaveImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingClickView = v;
                AnalyticsTracker.trackEvent(AnalyticsCategory.DynamicLyrics.toString(), AnalyticsAction.Share_Save.toString(), "", 0);
                saveOrShareImage(llParent, true);
            }
        });
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingClickView = v;
                saveOrShareImage(llParent, false);
            }
        });
        findViewById(R.id.btnShareHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingClickView = v;
                saveOrShareImage(llParent, false);
            }
        });
        ivGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackgroundGrid();
                findViewById(R.id.btnShareHeader).setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridContainer.setVisibility(View.GONE);
                findViewById(R.id.btnShareHeader).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart(int requestCode) {
        // no impl
    }

    /**
     * Acts only on request code 200454, whether it comes from the server or from the cached
     * replay. A non-empty response is stored in preferences with the current user id, parsed,
     * shown in the carousel and revealed with llView. An empty response or any exception shows the
     * load error and closes the screen.
     */
    @Override
    public void onSuccess(int requestCode, Map<String, Object> responseObjects) {
        if (requestCode == 200454) {
            try {
                String response = (String) responseObjects.get("response");
                if (!TextUtils.isEmpty(response)) {
                    String userId = AppUtils2.getUserId();
                    UserPreferences userPreferences = UserPreferences.getInstance(this);
                    userPreferences.saveLyricsBackgrounds(response);
                    userPreferences.saveUserId(userId);
                    parseBackgrounds(response);
                    setupCarousel();
                    findViewById(R.id.llView).setVisibility(View.VISIBLE);
                }
                else {
                    AppUtils2.makeToast(this, getString(R.string.error_lyrics_bg_load), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                AppUtils2.makeToast(this, getString(R.string.error_lyrics_bg_load), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * A failed background fetch has no fallback, so the screen closes after the error toast.
     */
    @Override
    public void onFailure(int requestCode, ApiClient.ErrorType errorType, String response) {
        if (requestCode == 200454) {

            AppUtils2.makeToast(this, getString(R.string.error_lyrics_bg_load), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returning here after shareToApp has launched another app closes this screen as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shared) {
            finish();
        }
    }

    /**
     * Button waiting to be replayed once storage permission is granted; cleared after the replay.
     */
    private View pendingClickView = null;

    /**
     * For request 10001, a granted result schedules a click on pendingClickView 500 ms later on a
     * Handler tied to the current thread. A denial drops the tap, so the user has to tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001: {
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < grantResults.length; i++) {
                    AppLogger.logNotice(" :::>>>> "+ grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (pendingClickView != null) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pendingClickView.performClick();
                                    // Cleared after replaying so the stored tap is used only once.
                                    pendingClickView = null;
                                }
                            }, 500);
                        }
                    }
                }
            }
            break;
        }
    }
}
