/*
 * Parses a font-family XML resource into either a provider font request or a list of bundled font
 * entries. b skips to the root start tag and d requires it to be font-family; e then returns d_2
 * when authority, package and query are all set, and otherwise gathers each font child through f
 * into b_2. g skips an element with its whole subtree, and c decodes the Base64 certificate arrays
 * the provider request carries.
 */
package androidx.core.content.c;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import font.FontStyleable;
import font.request.FontRequest;

public class c_2 {
	/**
	 * getType exists from API 21; older versions read the full TypedValue to get the same type
	 * code.
	 */
	private static int a(TypedArray typedArray, int index) {
		if (Build.VERSION.SDK_INT >= 21)
			return typedArray.getType(index);
		TypedValue typedValue = new TypedValue();
		typedArray.getValue(index, typedValue);
		return typedValue.type;
	}

	public static a_2 b(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
		while (true) {
			int type = parser.next();
			if (type != 2) {
				if (type != 1)
					continue;
				break;
			}
			return d(parser, resources);
		}
		throw new XmlPullParserException("No start tag found");
	}

	public static List<List<byte[]>> c(Resources resources, int resId) {
		// Id 0 means no certificates attribute was given, so an empty list is returned without
		// reading resources.
		if (resId == 0)
			return Collections.emptyList();
		TypedArray typedArray = resources.obtainTypedArray(resId);
		try {
			if (typedArray.length() == 0)
				return Collections.emptyList();
			ArrayList<List<byte[]>> arrayList = new ArrayList<>();
			// 1 is a reference: each entry points to its own string array
			if (a(typedArray, 0) == 1) {
				for (int i = 0; i < typedArray.length(); i++) {
					int certsId = typedArray.getResourceId(i, 0);
					if (certsId != 0)
						arrayList.add(h(resources.getStringArray(certsId)));
				}
			} else {
				// Otherwise resId is itself one string array, giving a list that holds a single
				// certificate set.
				arrayList.add(h(resources.getStringArray(resId)));
			}
			return arrayList;
		} finally {
			// Recycles the TypedArray on every path, including the early empty return.
			typedArray.recycle();
		}
	}

	private static a_2 d(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
		// require throws unless the current event is a start tag named font-family.
		parser.require(2, null, "font-family");
		if (parser.getName().equals("font-family"))
			return e(parser, resources);
		g(parser);
		return null;
	}

	private static a_2 e(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
		TypedArray typedArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FONT_FAMILY);
		String authority = typedArray.getString(FontStyleable.FONT_PROVIDER_AUTHORITY);
		String providerPackage = typedArray.getString(FontStyleable.FONT_PROVIDER_PACKAGE);
		String query = typedArray.getString(FontStyleable.FONT_PROVIDER_QUERY);
		int certsId = typedArray.getResourceId(FontStyleable.FONT_PROVIDER_CERTIFICATES, 0);
		// Defaults when the attributes are absent: fetch strategy 1 and a timeout of 500.
		int fetchStrategy = typedArray.getInteger(FontStyleable.FONT_PROVIDER_FETCH_STRATEGY, 1);
		int fetchTimeout = typedArray.getInteger(FontStyleable.FONT_PROVIDER_FETCH_TIMEOUT, 500);
		typedArray.recycle();
		if (authority != null && providerPackage != null && query != null) {
			// A provider family ignores its children; each child is skipped whole until the
			// family's end tag, event 3.
			while (parser.next() != 3)
				g(parser);
			List<List<byte[]>> certificates = c(resources, certsId);
			return new d_2(new FontRequest(authority, providerPackage, query, certificates), fetchStrategy, fetchTimeout);
		}
		ArrayList<c_3> fonts = new ArrayList<>();
		while (parser.next() != 3) {
			// Only start tags are looked at; any tag other than font is skipped with its subtree.
			if (parser.getEventType() != 2)
				continue;
			if (parser.getName().equals("font")) {
				fonts.add(f(parser, resources));
				continue;
			}
			g(parser);
		}
		// A family with no font children yields null rather than an empty b_2.
		if (fonts.isEmpty())
			return null;
		return new b_2(fonts.toArray(new c_3[fonts.size()]));
	}

	private static c_3 f(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
		TypedArray typedArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FONT_ITEM);
		// Each attribute is read from its primary index when set, else from its compat index;
		// weight defaults to 400.
		int attr = FontStyleable.FONT_WEIGHT;
		if (!typedArray.hasValue(attr))
			attr = FontStyleable.FONT_WEIGHT_COMPAT;
		int weight = typedArray.getInt(attr, 400);
		attr = FontStyleable.FONT_STYLE;
		if (!typedArray.hasValue(attr))
			attr = FontStyleable.FONT_STYLE_COMPAT;
		// Italic only when the style value is exactly 1; absent or any other value gives false.
		boolean italic = true;
		if (1 != typedArray.getInt(attr, 0))
			italic = false;
		attr = FontStyleable.FONT_TTC_INDEX;
		if (!typedArray.hasValue(attr))
			attr = FontStyleable.FONT_TTC_COMPAT;
		int otherAttr = FontStyleable.FONT_VARIATION;
		if (!typedArray.hasValue(otherAttr))
			otherAttr = FontStyleable.FONT_VARIATION_COMPAT;
		String variationSettings = typedArray.getString(otherAttr);
		int ttcIndex = typedArray.getInt(attr, 0);
		otherAttr = FontStyleable.FONT;
		if (!typedArray.hasValue(otherAttr))
			otherAttr = FontStyleable.FONT_COMPAT;
		// The same attribute gives both the resource id and, as a string, the file name.
		int resourceId = typedArray.getResourceId(otherAttr, 0);
		String fileName = typedArray.getString(otherAttr);
		typedArray.recycle();
		// Skips any children so the parser ends on this font's end tag, which the caller's loop
		// relies on.
		while (parser.next() != 3)
			g(parser);
		return new c_3(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
	}

	/**
	 * Must be called while on a start tag; depth starts at 1 for it and the method returns after
	 * its matching end tag. For <font><axis/></font>: start axis gives 2, end axis 1, end font 0.
	 */
	private static void g(XmlPullParser parser) throws XmlPullParserException, IOException {
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type != 2) {
				if (type == 3) {
					depth--;
				}
			} else {
				depth++;
			}
		}
	}

	private static List<byte[]> h(String[] encoded) {
		List<byte[]> list = new ArrayList<>();
		for (String str : encoded)
			list.add(Base64.decode(str, 0));
		return list;
	}

	public static final class b_2 implements a_2 {
		private final c_3[] a;

		public b_2(c_3[] fonts) {
			this.a = fonts;
		}

		public c_3[] a() {
			return this.a;
		}
	}

	/**
	 * Getter mapping: a() file name, b() resource id, c() ttc index, d() variation settings, e()
	 * weight, f() italic.
	 */
	public static final class c_3 {
		private final String a;
		private int b;
		private boolean c;
		private String d;
		private int e;
		private int f;

		public c_3(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
			this.a = fileName;
			this.b = weight;
			this.c = italic;
			this.d = variationSettings;
			this.e = ttcIndex;
			this.f = resourceId;
		}

		public String a() {
			return this.a;
		}

		public int b() {
			return this.f;
		}

		public int c() {
			return this.e;
		}

		public String d() {
			return this.d;
		}

		public int e() {
			return this.b;
		}

		public boolean f() {
			return this.c;
		}
	}

	/**
	 * a() returns the fetch strategy, b() the request and c() the timeout.
	 */
	public static final class d_2 implements a_2 {
		private final FontRequest a;
		private final int c;
		private final int b;

		public d_2(FontRequest request, int fetchStrategy, int timeoutMs) {
			this.a = request;
			this.c = fetchStrategy;
			this.b = timeoutMs;
		}

		public int a() {
			return this.c;
		}

		public FontRequest b() {
			return this.a;
		}

		public int c() {
			return this.b;
		}
	}

	public interface a_2 {
	}
}
