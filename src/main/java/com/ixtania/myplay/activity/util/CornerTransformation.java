package com.ixtania.myplay.activity.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * One tile of a four-picture playlist grid: the picture with only its outer corner (the tile's
 * place in the grid) rounded, so the four tiles together make one rounded square.
 */
public class CornerTransformation extends BitmapTransformation {

    public enum TileCorner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final int radius;
    private final TileCorner corner;

    public CornerTransformation(int radius, TileCorner corner) {
        this.radius = radius;
        this.corner = corner;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        float[] radii = new float[8];
        int index = corner.ordinal() == 0 ? 0 : corner.ordinal() == 1 ? 2 : corner.ordinal() == 2 ? 6 : 4;
        radii[index] = r;
        radii[index + 1] = r;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerTransformation && ((CornerTransformation) other).radius == radius
                && ((CornerTransformation) other).corner == corner;
    }

    @Override
    public int hashCode() {
        return (CornerTransformation.class.getName() + radius + corner).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((CornerTransformation.class.getName() + radius + corner).getBytes(StandardCharsets.UTF_8));
    }
}
