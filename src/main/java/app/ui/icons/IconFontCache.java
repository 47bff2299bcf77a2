/*
 * Process-wide map from a font asset name to its loaded Typeface, shared by every caller.
 */
package app.ui.icons;

import android.graphics.Typeface;

import java.util.Hashtable;

public final class IconFontCache {

  public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
}
