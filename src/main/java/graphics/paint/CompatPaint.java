package graphics.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import graphics.util.PaintDefaults;

/**
 * {@code Paint} baseline compat.
 *
 * Below API 30 {@code setAlpha} is rerouted to {@code setColor} to set the alpha channel.
 */
public final class CompatPaint extends Paint {
    
    public CompatPaint() {
        super();
    }
    
    public CompatPaint(final int flags) {
        super(flags);
    }
    
    //@param mode : Xfermode to apply when drawing
    public CompatPaint(final PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }
    
    //@param mode : Xfermode to apply when drawing
    public CompatPaint(final PorterDuff.Mode mode, final int ignored) {
        // Flag value 1 turns on anti-aliasing; the second argument is never read.
        super(1); //  Paint.ANTI_ALIAS_FLAG
        setXfermode(new PorterDuffXfermode(mode));
    }
    
    //@param a : value alpha, clamped to 0..0xFF
    @Override
    public final void setAlpha(final int a) {
        if (Build.VERSION.SDK_INT < 30) {
            //  Below API 30 the clamped alpha is written straight into the colour's alpha byte.
            int color = getColor();
            PointF origin = PaintDefaults.origin;
            // Clamps to 0..255 before shifting into the top byte and keeps the RGB bits; for
            // example a of 300 and colour 0x80112233 gives 0xFF112233.
            setColor((Math.max(0, Math.min(255, a)) << 24) | (color & 0x00FFFFFF));
        } else {
            PointF origin = PaintDefaults.origin;
            // The same 0..255 clamp is applied on this branch, so both API paths accept
            // out-of-range input alike.
            super.setAlpha(Math.max(0, Math.min(255, a)));
        }
    }
    
    //@param list : list of locales, ignored
    @Override
    public final void setTextLocales(LocaleList list) {}
}
