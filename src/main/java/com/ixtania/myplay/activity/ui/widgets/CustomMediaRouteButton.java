package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

/** The cast button of a screen's toolbar, drawn in the colour the screen asks for. */
public class CustomMediaRouteButton extends MediaRouteButton {

    public CustomMediaRouteButton(Context context) {
        super(context);
    }

    /** Draws the cast icon in the colour resource colorRes. */
    public void setColor(int colorRes) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_IN));
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }
}
