package font;

/**
 * androidx.core's font and colour-state-list styleables (its R.styleable) under the names its
 * resource parsers read them by. Each attribute is read first from its primary index and then from
 * its _COMPAT / _FALLBACK one, in the order the served parsers use.
 */
public final class FontStyleable {
    private FontStyleable() {
    }

    public static final int[] FONT_FAMILY = androidx.core.R.styleable.FontFamily;
    public static final int FONT_PROVIDER_AUTHORITY = androidx.core.R.styleable.FontFamily_fontProviderAuthority;
    public static final int FONT_PROVIDER_PACKAGE = androidx.core.R.styleable.FontFamily_fontProviderPackage;
    public static final int FONT_PROVIDER_QUERY = androidx.core.R.styleable.FontFamily_fontProviderQuery;
    public static final int FONT_PROVIDER_CERTIFICATES = androidx.core.R.styleable.FontFamily_fontProviderCerts;
    public static final int FONT_PROVIDER_FETCH_STRATEGY = androidx.core.R.styleable.FontFamily_fontProviderFetchStrategy;
    public static final int FONT_PROVIDER_FETCH_TIMEOUT = androidx.core.R.styleable.FontFamily_fontProviderFetchTimeout;

    public static final int[] FONT_ITEM = androidx.core.R.styleable.FontFamilyFont;
    public static final int FONT_WEIGHT = androidx.core.R.styleable.FontFamilyFont_fontWeight;
    public static final int FONT_WEIGHT_COMPAT = androidx.core.R.styleable.FontFamilyFont_android_fontWeight;
    public static final int FONT_STYLE = androidx.core.R.styleable.FontFamilyFont_fontStyle;
    public static final int FONT_STYLE_COMPAT = androidx.core.R.styleable.FontFamilyFont_android_fontStyle;
    public static final int FONT_TTC_INDEX = androidx.core.R.styleable.FontFamilyFont_ttcIndex;
    public static final int FONT_TTC_COMPAT = androidx.core.R.styleable.FontFamilyFont_android_ttcIndex;
    public static final int FONT_VARIATION = androidx.core.R.styleable.FontFamilyFont_fontVariationSettings;
    public static final int FONT_VARIATION_COMPAT = androidx.core.R.styleable.FontFamilyFont_android_fontVariationSettings;
    public static final int FONT = androidx.core.R.styleable.FontFamilyFont_font;
    public static final int FONT_COMPAT = androidx.core.R.styleable.FontFamilyFont_android_font;

    public static final int[] COLOR_STATE_ITEM = androidx.core.R.styleable.ColorStateListItem;
    public static final int COLOR = androidx.core.R.styleable.ColorStateListItem_android_color;
    public static final int ALPHA = androidx.core.R.styleable.ColorStateListItem_android_alpha;
    public static final int ALPHA_FALLBACK = androidx.core.R.styleable.ColorStateListItem_alpha;
}
