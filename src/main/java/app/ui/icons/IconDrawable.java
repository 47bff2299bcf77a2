/*
 * Draws one string, read from a string resource, as an icon glyph in a font file taken from the
 * app's assets. The constructor reads text size, style and colour from the theme's textAppearance
 * and picks the typeface, sharing loaded fonts through IconFontCache. It then calls updateLayout,
 * which builds a StaticLayout as wide as the text and takes the intrinsic size from it. Colour
 * follows a ColorStateList: setTextColor and onStateChange pick the colour for a state and update
 * the paint, and draw renders the layout at the drawable's bounds.
 */
package app.ui.icons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class IconDrawable extends Drawable {
  /**
   * Holds the one theme attribute looked up first; its resource id names the style that
   * TEXT_STYLE_ATTRS is then read from.
   */
  public static final int[] TEXT_APPEARANCE_ATTRS = {
      android.R.attr.textAppearance
  };

  /**
   * Order matters: the constructor's switch treats index 0 as size, 1 as typeface, 2 as textStyle
   * and 3 as colour, so reordering this array changes what each case reads.
   */
  public static final int[] TEXT_STYLE_ATTRS = {
      android.R.attr.textSize,
      android.R.attr.typeface,
      android.R.attr.textStyle,
      android.R.attr.textColor
  };

  public final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
  public       TextPaint        paint;
  public       CharSequence     text      = "";
  public       Resources        resources;
  /**
   * Set to the laid-out text size by updateLayout, but onBoundsChange overwrites it with the
   * host's bounds, so the intrinsic width and height report whichever was set last.
   */
  public       Rect             bounds;
  public       StaticLayout     layout;
  public       ColorStateList   textColor;

  public IconDrawable(final Context context, final int resourceId) {
    this.resources = context.getResources();
    bounds = new Rect();

    paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    paint.density = resources.getDisplayMetrics().density;
    paint.setDither(true);

    // get style from theme
    TypedArray a = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
    // -1 means the theme has no textAppearance; then no style is read and the defaults below stay
    // in force.
    int textAppearanceStyleResId = a.getResourceId(0, -1);
    a.recycle();

    // get text style attributes
    TypedArray textStyleAttributes = null;
    if (textAppearanceStyleResId != -1) {
      textStyleAttributes = context.obtainStyledAttributes(textAppearanceStyleResId, TEXT_STYLE_ATTRS);
    }

    // Defaults used when the style lacks an attribute: 15 pixels with no density scaling, no
    // style, and black text through the null colour list.
    int textSize = 15;
    int typeIndex = -1;
    int styleIndex = -1;
    ColorStateList textColors = null;

    if (textStyleAttributes != null) {
      // getIndexCount and getIndex visit only the attributes the style defines, and getIndex gives
      // the position in TEXT_STYLE_ATTRS, which is what the cases match.
      for (int i = 0; i < textStyleAttributes.getIndexCount(); i++) {
        int attr = textStyleAttributes.getIndex(i);

        switch (attr) {
          case 0:
            textSize = textStyleAttributes.getDimensionPixelSize(attr, textSize);
            break;
          case 1:
            typeIndex = textStyleAttributes.getInt(attr, typeIndex);
            break;
          case 2:
            styleIndex = textStyleAttributes.getInt(attr, styleIndex);
            break;
          case 3:
            textColors = textStyleAttributes.getColorStateList(attr);
            break;
        }
      }

      textStyleAttributes.recycle();
    }

    // set text color
    textColor = (textColors == null) ? ColorStateList.valueOf(0xFF000000) : textColors;
    final int[] state = getState();
    // At construction the drawable still has its default state, so this picks the colour list's
    // default entry.
    final int color = textColor.getColorForState(state, Color.WHITE);
    if (paint.getColor() != color) {
      paint.setColor(color);
    }

    // set text size
    float size = textSize;
    if (size != paint.getTextSize()) {
      paint.setTextSize(size);
      updateLayout();
    }

    // get typeface from icomoon.ttf in assets
    Typeface type = IconFontCache.typefaceCache.get("icomoon.ttf");
    // Only the first load in the process reads the asset and later ones reuse the cached Typeface;
    // a failed load caches nothing, so each later construction tries again.
    if (type == null) {
      try {
        type = Typeface.createFromAsset(context.getAssets(), "icomoon.ttf");
        IconFontCache.typefaceCache.put("icomoon.ttf", type);
      } catch (Exception e) {
        // font asset unavailable; the default typeface is used
      }
    }

    //set typeface
    if (styleIndex > 0) {
      Typeface tf;
      if (type == null) {
        tf = Typeface.defaultFromStyle(styleIndex);
      } else {
        tf = Typeface.create(type, styleIndex);
      }

      if (paint.getTypeface() != tf) {
        paint.setTypeface(tf);
        updateLayout();
      }

      // Finds the style bits the chosen face can't supply and fakes them: styleIndex 3 (bold and
      // italic) with a face whose getStyle is 1 gives fake 2, so only italic is simulated, by a
      // -0.25 skew.
      int fake = styleIndex & ~(tf == null ? 0 : tf.getStyle());
      paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
      paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
    } else {
      paint.setFakeBoldText(false);
      paint.setTextSkewX(0f);
      // With no textStyle, the asset font is applied directly, or null (the platform default) if
      // it failed to load.
      if (paint.getTypeface() != type) {
        paint.setTypeface(type);
        updateLayout();
      }
    }

    String text = context.getString(resourceId);
    this.text = (text != null) ? text : "";

    // Needed even when nothing above ran, because earlier updateLayout calls laid out the empty
    // initial text; this call measures the real string.
    updateLayout();
  }

  public void updateLayout() {
    // Rounded up so the layout width can't cut off the measured text; for example, 23.2 px becomes
    // 24.
    double desiredWidth = Math.ceil(Layout.getDesiredWidth(text, paint));

    layout = new StaticLayout(
        text,
        paint,
        (int) desiredWidth,
        alignment,
        1f, 0f, false
    );

    // An empty string gives zero width, so the rect counts as empty and both intrinsic sizes
    // return -1.
    bounds.set(0, 0, layout.getWidth(), layout.getHeight());

    invalidateSelf();
  }

  /** Sets the glyph's colour; the drawable itself, for chaining. */
  public IconDrawable color(int color) {
    setTextColor(color);
    return this;
  }

  /** The glyph's colour, as setTextColor (the names the social lists call it by). */
  public void setColor(int color) {
    setTextColor(color);
  }

  /**
   * Same effect as setColor and color; all three route through setTextColor.
   */
  public void setIconColor(int color) {
    setTextColor(color);
  }

  /**
   * Replaces any state list with a single colour, so later onStateChange calls keep the colour and
   * isStateful reports false.
   */
  public void setTextColor(int color) {
    textColor = ColorStateList.valueOf(color);
    int[] state = getState();
    int newColor = textColor.getColorForState(state, Color.WHITE);
    if (paint.getColor() != newColor) {
      paint.setColor(newColor);
      invalidateSelf();
    }
  }

  @Override
  public void draw(final Canvas c) {
    final Rect bounds = getBounds();
    // save and restoreToCount keep the translation from carrying over into the caller's later
    // drawing on this canvas.
    final int count = c.save();
    c.translate(bounds.left, bounds.top);
    layout.draw(c);
    c.restoreToCount(count);
  }

  @Override
  public int getIntrinsicHeight() {
    return bounds.isEmpty() ? -1 : bounds.bottom - bounds.top;
  }

  @Override
  public int getIntrinsicWidth() {
    return bounds.isEmpty() ? -1 : bounds.right - bounds.left;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public boolean isStateful() {
    return textColor.isStateful();
  }

  @Override
  public void onBoundsChange(final Rect bounds) {
    this.bounds.set(bounds);
  }

  @Override
  public boolean onStateChange(final int[] state) {
    // Returning true tells the caller the look changed; the drawable does not invalidate itself
    // here.
    int color = textColor.getColorForState(state, Color.WHITE);
    if (paint.getColor() != color) {
      paint.setColor(color);
      return true;
    }
    return false;
  }

  @Override
  public void setAlpha(final int alpha) {
    if (paint.getAlpha() != alpha) {
      paint.setAlpha(alpha);
    }
  }

  @Override
  public void setColorFilter(final ColorFilter cf) {
    if (paint.getColorFilter() != cf) {
      paint.setColorFilter(cf);
    }
  }
}
