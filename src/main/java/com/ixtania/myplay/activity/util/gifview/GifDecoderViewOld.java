package com.ixtania.myplay.activity.util.gifview;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixtania.myplay.activity.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The play mark of a row: an animated GIF (the equalizer of the track that plays) or a still image
 * (the paused mark), in place of each other.
 */
public class GifDecoderViewOld extends ImageView {

    public GifDecoderViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the GIF of the stream and plays it. */
    public void playGif(InputStream stream) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            stream.close();
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes.toByteArray())));
            setImageDrawable(gif);
            if (gif instanceof Animatable) {
                ((Animatable) gif).start();
            }
        } catch (IOException | RuntimeException e) {
            Logger.printStackTrace(e);
        }
    }

    public void setStillImageDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setStillImageResource(int resId) {
        setImageResource(resId);
    }
}
