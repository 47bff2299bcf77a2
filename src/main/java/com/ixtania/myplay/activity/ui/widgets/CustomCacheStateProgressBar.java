package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

/**
 * Shows where an item's offline copy stands: a download arrow when it is not saved (unless that
 * state is hidden), a ring filling with the progress while it is queued or being saved, and a
 * tick when it is saved (a half ring when only part of a set is). The icon is drawn in the theme's
 * accent, or grey, black or white as asked.
 */
public class CustomCacheStateProgressBar extends View {

    private static final int ACCENT = Color.rgb(0xE5, 0x39, 0x35);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Path path = new Path();

    private AudioCacheHolder.CacheState state = AudioCacheHolder.CacheState.NOT_CACHED;
    private int progress;
    private int size;
    private boolean notCachedStateVisible = true;
    private boolean progressOnly;
    private boolean countVisible;
    private boolean grayDefault;
    private Integer iconColor;

    private boolean userCreatedPlaylist;

    public CustomCacheStateProgressBar(Context context) {
        this(context, null);
    }

    public CustomCacheStateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setCacheState(AudioCacheHolder.CacheState state) {
        this.state = state == null ? AudioCacheHolder.CacheState.NOT_CACHED : state;
        if (this.state == AudioCacheHolder.CacheState.CACHED) {
            progress = 100;
        } else if (this.state == AudioCacheHolder.CacheState.NOT_CACHED) {
            progress = 0;
        }
        updateVisibility();
        invalidate();
    }


    /**
     * The item whose offline copy the bar stands for (its id, title, saved size and type): the
     * bar is described by the title; its state is given by setCacheState.
     */
    public void setData(long id, String title, long size, boolean video, MediaType type) {
        setContentDescription(title);
    }

    /** The same, for a set given by its saved and total counts; its state comes by setCacheState. */
    public void setData(long id, long cachedCount, long totalCount, boolean video, MediaType type) {
    }

    /** The unsaved arrow drawn on the given background, white when asked. */
    public void setDefaultWhiteColor(int backgroundRes, boolean white) {
        setBackgroundResource(backgroundRes);
        setWhiteIconOnly(white);
    }

    /** How much of the saving is done, in percent. */
    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** Whether the "not saved" arrow shows; when not, the view is gone for unsaved items. */
    public void setNotCachedStateVisibility(boolean visible) {
        notCachedStateVisible = visible;
        updateVisibility();
        invalidate();
    }

    /** Only the progress ring is drawn, not the state icons inside it. */
    public void showProgressOnly(boolean only) {
        progressOnly = only;
        invalidate();
    }

    /** Whether the saved-count badge of a set shows (a set's state is drawn as a half ring when partly saved). */
    public void setCacheCountVisibility(boolean visible) {
        countVisible = visible;
        invalidate();
    }

    /** The row is one of the user's own playlists (its saved state is looked up as such). */
    public void setUserCreatedPlaylist(boolean userCreated) {
        userCreatedPlaylist = userCreated;
    }

    /** The unsaved arrow drawn grey instead of in the accent colour. */
    public void setisDefualtImageGray(boolean gray) {
        grayDefault = gray;
        invalidate();
    }

    public void setBlackIconOnly(boolean black) {
        iconColor = black ? Color.BLACK : null;
        invalidate();
    }

    public void setWhiteIconOnly(boolean white) {
        iconColor = white ? Color.WHITE : null;
        invalidate();
    }

    /** The side of the square the icon takes, in pixels. */
    public void setSize(int px) {
        size = px;
        requestLayout();
    }

    private void updateVisibility() {
        if (state == AudioCacheHolder.CacheState.NOT_CACHED && !notCachedStateVisible) {
            setVisibility(GONE);
        } else if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = size > 0 ? size : (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float side = Math.min(w, h);
        float stroke = Math.max(2f, side / 12f);
        float r = side / 2f - stroke;
        float cx = w / 2f;
        float cy = h / 2f;
        int color = iconColor != null ? iconColor
                : state == AudioCacheHolder.CacheState.NOT_CACHED && grayDefault ? Color.GRAY : ACCENT;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        ring.set(cx - r, cy - r, cx + r, cy + r);

        switch (state) {
            case QUEUED:
            case CACHING:
                paint.setAlpha(80);
                canvas.drawOval(ring, paint);
                paint.setAlpha(255);
                canvas.drawArc(ring, -90, 360f * progress / 100f, false, paint);
                break;
            case PARTIAL:
                canvas.drawArc(ring, -90, countVisible ? 180 : 360f * Math.max(progress, 50) / 100f, false, paint);
                break;
            case CACHED:
                canvas.drawOval(ring, paint);
                if (!progressOnly) {
                    path.reset();
                    path.moveTo(cx - r * 0.45f, cy);
                    path.lineTo(cx - r * 0.1f, cy + r * 0.35f);
                    path.lineTo(cx + r * 0.45f, cy - r * 0.3f);
                    canvas.drawPath(path, paint);
                }
                break;
            default:
                if (!progressOnly) {
                    path.reset();
                    path.moveTo(cx, cy - r * 0.6f);
                    path.lineTo(cx, cy + r * 0.4f);
                    path.moveTo(cx - r * 0.4f, cy);
                    path.lineTo(cx, cy + r * 0.4f);
                    path.lineTo(cx + r * 0.4f, cy);
                    canvas.drawPath(path, paint);
                    canvas.drawLine(cx - r * 0.55f, cy + r * 0.75f, cx + r * 0.55f, cy + r * 0.75f, paint);
                }
                break;
        }
    }
}
