package com.dorvero.android.ads.vast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for the Dorvero ad SDK's VAST video view (not served; ads are not rebuilt): a plain
 * texture view that plays nothing.
 */
public class VmaxNativeVastView extends TextureView implements TextureView.SurfaceTextureListener {
    public SurfaceTexture surfaceTexture;

    public VmaxNativeVastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    }

    public void setVideoURI(Uri uri) {
    }

    public boolean isPlaying() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    public void stopPlayback() {
    }

    public void setVolume(float volume) {
    }

    public void setFullScreen(boolean fullScreen) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
