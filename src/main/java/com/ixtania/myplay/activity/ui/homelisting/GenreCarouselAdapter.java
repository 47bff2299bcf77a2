/*
 * Drives a carousel pager of content cards. Each card shows a thumbnail, and the active card can
 * also play a looping video read from the app's external cache. One TextureView, Surface,
 * SurfaceTexture and MediaPlayer are held by the adapter and moved from card to card, so no card
 * owns its own video. The pager's owner calls setActivePosition when the current card changes:
 * that stops the old card and, after a 1500 ms delay, starts the new one through a single posted
 * runnable. A card bound while it is already active starts at once, and a card whose video file is
 * not in the cache shows only its thumbnail.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.carousal.RecyclerViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GenreCarouselAdapter extends RecyclerView.Adapter<GenreCarouselAdapter.VideoViewHolder> {

    /**
     * Copied from the constructor's list; items are looked up by adapter position.
     */
    private List<HomeListingContent> contents = new ArrayList<>();
    private final Context context;
    private ImageLoader imageLoader;
    private final RecyclerViewPager pager;
    private ContentListener clickListener;
    /**
     * Set once in the constructor to the number of contents; nothing in this class changes it
     * afterwards.
     */
    private int itemCount = 0;

    /**
     * Created on the first startVideo and then moved into whichever card plays next.
     */
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    /**
     * Saved when the texture view first reports it, so later starts can reattach it with
     * setSurfaceTexture instead of waiting for a new one.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Becomes non-null once the first texture is available. startVideo uses it to choose between
     * waiting for the listener and playing right away.
     */
    private Surface surface;
    /**
     * Starts at 0, so the first card counts as active on its first bind.
     */
    private int activePosition = 0;

    /**
     * The no-argument Handler posts to the looper of the thread that builds the adapter, so the
     * delayed start runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * There is a single runnable instance, so removeCallbacks in setActivePosition cancels any
     * start still waiting. It reads activeHolder and pendingFile when it runs, not when it was
     * posted.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            activeHolder.startVideo(pendingFile);
        }
    };
    private VideoViewHolder activeHolder;
    private File pendingFile;


    public GenreCarouselAdapter(Context c, RecyclerViewPager p, List<HomeListingContent> data) {
        this.context = c;
        this.imageLoader = ImageLoader.getInstance(context);
        this.contents = new ArrayList<>(data);
        this.pager = p;
        itemCount = contents.size();
    }

    /**
     * Takes the cache file name from the last path segment: "clips/intro.mp4" gives "intro.mp4",
     * and a URL with no slash gives lastIndexOf -1 and start index 0, so the whole string. Only a
     * file that exists schedules a start 1500 ms later; an empty URL or a missing file stops the
     * holder right away.
     */
    private void scheduleVideo(VideoViewHolder holder, String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            pendingFile = new File(context.getExternalCacheDir(), fileName);
            if (pendingFile.exists()) {
                activeHolder = holder;
                handler.postDelayed(playRunnable, 1500l);
            } else {
                holder.stopVideo();
            }
        } else {
            holder.stopVideo();
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public int getActivePosition() {
        return activePosition;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {

        final HomeListingContent homeListingContent = contents.get(position);
        // Each bind marks the item's page source as the playlist page, overwriting any earlier
        // value.
        homeListingContent.setPageSource(PageSource.playlist_page.toString());

        final String imageUrl = homeListingContent.getImageUrl();

        AppLogger.logNotice(" ::::::: onBindViewHolder :::::::: " + homeListingContent.getTitle());

        // When the active card is bound, its cached video starts at once, with no delay. If the
        // file is missing, nothing is started or stopped. Every other card is hidden, and stopped
        // only if it holds the shared video view.
        if (activePosition == position && !TextUtils.isEmpty(homeListingContent.getVideoUrl())) {
            String fileName = homeListingContent.getVideoUrl().substring(homeListingContent.getVideoUrl().lastIndexOf("/") + 1);
            File file = new File(context.getExternalCacheDir(), fileName);
            if (file.exists()) {
                holder.startVideo(file);
            }
        } else if (textureView != null && textureView.getParent() == holder.videoContainer) {
            holder.stopVideo();
        } else {
            holder.videoContainer.setVisibility(View.GONE);
        }

        // On Lollipop and later, the image loader shows the image with the default tile as
        // placeholder. Older versions load the bitmap, blur it with radius 10, and fall back to
        // the default tile if loading fails. A blur error is reported and leaves the thumbnail
        // unchanged.
        if (AppUtils2.isAtLeastLollipop()) {
            imageLoader.displayImage(null, imageUrl, holder.thumbnail,
                    R.drawable.background_home_tile_default);
        } else {
            imageLoader.loadBitmap(imageUrl,
                    new ImageLoader.ImageLoadCallback2() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            try {
                                Bitmap b = AppUtils2.blurBitmap(bitmap, 10);
                                holder.thumbnail.setImageBitmap(b);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            holder.thumbnail.setImageResource(R.drawable.background_home_tile_default);
                        }
                    });
        }

        // The click reads the item at the position captured at bind time and does nothing until a
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeListingContent content = contents.get(position);

                if (clickListener != null) {
                    clickListener.onDataReceived(content);
                }
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        // The layout depends on API level, matching the two image paths in onBindViewHolder.
        if (AppUtils2.isAtLeastLollipop()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_genre_carousal_card, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_genre_carousal_card_pre_lolli,
                    parent, false);
        }
        return new VideoViewHolder(view);
    }

    public void setActivePosition(int position) {
        try {
            // Selecting the position that is already active does nothing, so a start already
            // waiting is kept.
            if (activePosition != position) {

                // Cancels a start still waiting for an earlier position before the new one is
                // scheduled.
                handler.removeCallbacks(playRunnable);

                int tmpPosition = activePosition;
                this.activePosition = position;

                LinearLayoutManager manager = (LinearLayoutManager) pager.getLayoutManager();
                try {
                    // Holders are found through the tag set in the VideoViewHolder constructor. If
                    // the old card is no longer laid out, findViewByPosition returns null; the
                    // resulting exception is printed and skipped, and that card is not stopped
                    // here.
                    VideoViewHolder holder = ((VideoViewHolder) manager.findViewByPosition(tmpPosition).getTag());
                    holder.stopVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The same applies to the new card: if it has no view yet, nothing is
                    // scheduled, and it starts only when onBindViewHolder binds it as the active
                    // position.
                    VideoViewHolder activeHolder = ((VideoViewHolder) manager.findViewByPosition(activePosition).getTag());
                    scheduleVideo(activeHolder, contents.get(activePosition).getVideoUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Posts one frame cleared to opaque black into the given texture through a short-lived EGL
     * context and window surface. It then destroys the surface and context and terminates the
     * display, so the texture no longer shows the last video frame. The config asks for 8 bits for
     * each of red, green, blue and alpha and uses the first match.
     */
    private void releaseEglSurface(SurfaceTexture surfaceTexture) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(dpy, null);
        int configAttr[] = {
                egl.EGL_RED_SIZE, 8,
                egl.EGL_GREEN_SIZE, 8,
                egl.EGL_BLUE_SIZE, 8,
                egl.EGL_ALPHA_SIZE, 8,
                egl.EGL_RENDERABLE_TYPE, 4,
                egl.EGL_NONE, 0,
                egl.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig);
        EGLConfig config = configs[0];
        EGLContext context = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, new int[]{
                0x3098, 2,
                egl.EGL_NONE
        });
        EGLSurface eglSurface = egl.eglCreateWindowSurface(dpy, config, surfaceTexture, new int[]{
                egl.EGL_NONE
        });
        egl.eglMakeCurrent(dpy, eglSurface, eglSurface, context);
        GLES20.glClearColor(0 / 255f, 0 / 255f,
                0 / 255f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Swapping before the surface is destroyed is what delivers the black frame to the
        // texture.
        egl.eglSwapBuffers(dpy, eglSurface);
        egl.eglDestroySurface(dpy, eglSurface);
        egl.eglMakeCurrent(dpy, egl.EGL_NO_SURFACE, egl.EGL_NO_SURFACE, egl.EGL_NO_CONTEXT);
        egl.eglDestroyContext(dpy, context);
        egl.eglTerminate(dpy);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        /**
         * Hidden while idle; made visible with a 700 ms fade once playback is prepared.
         */
        private FrameLayout videoContainer;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivCarousal);
            videoContainer = (FrameLayout) view.findViewById(R.id.rl_videoView);
            // Lets setActivePosition get from a laid-out view back to its holder.
            view.setTag(this);
        }

        /**
         * Moves the shared texture view into this card and plays the file in a looping
         * MediaPlayer. On the first call there is no Surface yet, so playback is set up in
         * onSurfaceTextureAvailable once the view is attached. On later calls the kept texture is
         * reattached and a new player replaces the old one at once. Either way, the card becomes
         * visible only in onPrepared.
         */
        private void startVideo(final File file) {
            try {
                if (textureView == null) {
                    textureView = new TextureView(context);
                } else {
                    // A view can have only one parent, so the old card's container is emptied
                    // before the view is added here. This removes every child of that container,
                    // not just the texture view.
                    if (textureView.getParent() != null) {
                        ((FrameLayout) textureView.getParent()).removeAllViews();
                    }
                }
                videoContainer.addView(textureView);

                if (surface == null) {
                    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(final SurfaceTexture st, int width, int height) {
                            AppLogger.logNotice("Video ::::::::::: initTextureView :::::::::::::::::: onSurfaceTextureAvailable");
                            GenreCarouselAdapter.this.surfaceTexture = st;
                            GenreCarouselAdapter.this.surface = new Surface(st);

                            try {
                                Uri uri = Uri.fromFile(file);

                                // Any failure here is caught and reported, and the card stays
                                // hidden.
                                GenreCarouselAdapter.this.mediaPlayer = new MediaPlayer();
                                GenreCarouselAdapter.this.mediaPlayer.setDataSource(textureView.getContext(), uri);
                                GenreCarouselAdapter.this.mediaPlayer.setSurface(GenreCarouselAdapter.this.surface);
                                GenreCarouselAdapter.this.mediaPlayer.setLooping(true);
                                GenreCarouselAdapter.this.mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                                GenreCarouselAdapter.this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(final MediaPlayer player) {
                                        AppLogger.logNotice("Video ::::::::::: initTextureView :::::::::::::::::: onPrepared");
                                        player.start();
                                        Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                                        fadeIn.setDuration(700l);
                                        videoContainer.startAnimation(fadeIn);
                                        videoContainer.setVisibility(View.VISIBLE);
                                    }
                                });
                                GenreCarouselAdapter.this.mediaPlayer.prepareAsync();
                            } catch (Exception ex) {
                                AppLogger.reportException(ex);
                            }
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                            AppLogger.logNotice("Video ::::::::::: initTextureView :::::::::::::::::: onSurfaceTextureSizeChanged");
                        }

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                            AppLogger.logNotice("Video ::::::::::: initTextureView :::::::::::::::::: onSurfaceTextureDestroyed");
                            // Returning false keeps the SurfaceTexture alive when the view is
                            // detached, which lets a later start reattach it with
                            // setSurfaceTexture.
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                        }
                    });
                } else {
                    // Reattaching the saved texture means the listener is not waited on again. If
                    // releasing the old player fails, the error is printed and ignored.
                    if (surfaceTexture != null) {
                        textureView.setSurfaceTexture(surfaceTexture);
                    }

                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        Uri uri = Uri.fromFile(file);

                        GenreCarouselAdapter.this.mediaPlayer = new MediaPlayer();
                        GenreCarouselAdapter.this.mediaPlayer.setDataSource(textureView.getContext(), uri);
                        // The kept Surface over the same kept texture is reused each time.
                        GenreCarouselAdapter.this.mediaPlayer.setSurface(GenreCarouselAdapter.this.surface);
                        GenreCarouselAdapter.this.mediaPlayer.setLooping(true);
                        GenreCarouselAdapter.this.mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        GenreCarouselAdapter.this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(final MediaPlayer player) {
                                AppLogger.logNotice("Video ::::::::::: initTextureView :::::::::::::::::: onPrepared");
                                player.start();
                                Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                                fadeIn.setDuration(700l);
                                videoContainer.startAnimation(fadeIn);
                                videoContainer.setVisibility(View.VISIBLE);
                            }
                        });
                        GenreCarouselAdapter.this.mediaPlayer.prepareAsync();
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);
                    }

                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }


        /**
         * Stops the player only if it is playing, then resets and releases it and clears the field
         * so the next start makes a new one. The kept texture is then blanked; an error there is
         * reported, not rethrown.
         */
        public void destroyVideo() {
            AppLogger.logNotice("Video ::::::::::: destroyVideo :::::::::::::::::: ");
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (surfaceTexture != null) {
                try {
                    releaseEglSurface(surfaceTexture);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }

        /**
         * Hides the card first, then releases playback, then removes the texture view from this
         * card so a later start finds it with no parent. Any failure is reported instead of
         * thrown.
         */
        public void stopVideo() {
            try {
                AppLogger.logNotice("Video ::::::::::: stopVideo :::::::::::::::::: ");
                videoContainer.setVisibility(View.GONE);

                destroyVideo();

                videoContainer.removeAllViews();
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Read when a card is clicked, not when it is bound, so it can be set after binding.
     */
    public void setClickListener(ContentListener l) {
        this.clickListener = l;
    }
}
