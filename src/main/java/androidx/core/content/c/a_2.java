/*
 * Builds a ColorStateList from a color-selector XML resource. c opens the resource parser and
 * always closes it, a skips to the root start tag, b checks that the root is a selector, and d
 * turns each item into one state spec and one color. Items are resolved through the theme when one
 * is given.
 */
package androidx.core.content.c;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import font.AppAttrs;
import font.FontStyleable;

public final class a_2 {
	public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
		AttributeSet attributeSet = Xml.asAttributeSet(parser);
		while (true) {
			// Event 2 is START_TAG and 1 is END_DOCUMENT; text and other events are skipped until
			// the root element appears, and a document with no element ends in the exception.
			int type = parser.next();
			if (type != 2) {
				if (type != 1) {
					continue;
				}
				break;
			}
			return b(resources, parser, attributeSet, theme);
		}
		throw new XmlPullParserException("No start tag found");
	}

	public static ColorStateList b(Resources resources, XmlPullParser parser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
		String name = parser.getName();
		if (name.equals("selector"))
			return d(resources, parser, attributeSet, theme);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(parser.getPositionDescription());
		stringBuilder.append(": invalid color state list tag ");
		stringBuilder.append(name);
		throw new XmlPullParserException(stringBuilder.toString());
	}

	public static ColorStateList c(Resources resources, int resId, Resources.Theme theme) {
		// The finally block closes the parser whether parsing returns or throws; the catch turns
		// any failure, such as a missing resource or malformed XML, into a null result.
		try {
			XmlResourceParser xmlResourceParser = resources.getXml(resId);
			try {
				return a(resources, xmlResourceParser, theme);
			} finally {
				xmlResourceParser.close();
			}
		} catch (Exception exception) {
			return null;
		}
	}

	private static ColorStateList d(Resources resources, XmlPullParser parser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
		// Items are taken only one level below the selector; the loop stops at the selector's own
		// end tag, when depth drops below innerDepth, or at end of document.
		int innerDepth = parser.getDepth() + 1;
		// Both arrays start with room for 20 entries and are handed to e_2 with the current count
		// for each item, keeping whatever array it returns; only the first count slots are copied
		// out at the end.
		int[][] stateSpecs = new int[20][];
		int[] colors = new int[20];
		int count = 0;
		while (true) {
			int type = parser.next();
			if (type == 1) {
				break;
			}
			int depth = parser.getDepth();
			if (depth < innerDepth && type == 3) {
				break;
			}
			if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
				TypedArray typedArray = f(resources, theme, attributeSet, FontStyleable.COLOR_STATE_ITEM);
				int color = typedArray.getColor(FontStyleable.COLOR, -65281);
				float alpha = 1.0F;
				if (typedArray.hasValue(FontStyleable.ALPHA)) {
					alpha = typedArray.getFloat(FontStyleable.ALPHA, 1.0F);
				} else if (typedArray.hasValue(FontStyleable.ALPHA_FALLBACK)) {
					alpha = typedArray.getFloat(FontStyleable.ALPHA_FALLBACK, 1.0F);
				}
				typedArray.recycle();
				int attributeCount = attributeSet.getAttributeCount();
				// Every attribute other than color and the alpha attributes counts as a state, so
				// the array is sized for all attributes and trimmed to stateCount afterwards.
				int[] stateSpec = new int[attributeCount];
				int stateCount = 0;
				for (int index = 0; index < attributeCount; index++) {
					int stateResId = attributeSet.getAttributeNameResource(index);
					if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha && stateResId != AppAttrs.ALPHA) {
						// a state that is not set to true is stored negated
						if (!attributeSet.getAttributeBooleanValue(index, false))
							stateResId = -stateResId;
						stateSpec[stateCount] = stateResId;
						stateCount++;
					}
				}
				stateSpec = StateSet.trimStateSet(stateSpec, stateCount);
				colors = e_2.a(colors, count, e(color, alpha));
				stateSpecs = e_2.b(stateSpecs, count, stateSpec);
				count++;
			}
		}
		int[] outColors = new int[count];
		int[][] outStateSpecs = new int[count][];
		System.arraycopy(colors, 0, outColors, 0, count);
		System.arraycopy(stateSpecs, 0, outStateSpecs, 0, count);
		return new ColorStateList(outStateSpecs, outColors);
	}

	/**
	 * Scales the color's own alpha by the factor and keeps its RGB bits; for example 0x80FF0000
	 * with 0.5 gives round(128 × 0.5) = 64, so 0x40FF0000.
	 */
	private static int e(int color, float alpha) {
		return color & 0xFFFFFF | Math.round(Color.alpha(color) * alpha) << 24;
	}

	/**
	 * Without a theme, attributes come from the resources alone and theme references stay
	 * unresolved; with one, obtainStyledAttributes resolves them with no default style.
	 */
	private static TypedArray f(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
		if (theme == null)
			return resources.obtainAttributes(attributeSet, attrs);
		return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
	}
}
