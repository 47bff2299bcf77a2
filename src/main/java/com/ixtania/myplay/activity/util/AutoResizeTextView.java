package com.ixtania.myplay.activity.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

/**
 * Text view that picks the largest whole-pixel text size, between minTextSize and textSize, at
 * which the text fits its content area.
 */
public class AutoResizeTextView extends LanguageTextView{
    // Minimum text size for this text view
    private static final float MIN_TEXT_SIZE = 12;
    private final RectF textRect = new RectF();
    private final SizeTester sizeTester;
    private final SparseIntArray sizeCache = new SparseIntArray();
    /**
     * Max Lines field to support older api
     */
    private int maxLines;
    /**
     * Lazy init
     */
    private TextPaint textPaint;
    /**
     * Various members used for layout
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    /**
     * Flag for whether using size cache or not
     */
    private boolean enableSizeCache = true;
    /**
     * Available space for text
     */
    private int availableWidth;
    /**
     * Adjusted size of the text
     */
    private float textSize;
    /**
     * Minimum size of the text
     */
    private float minTextSize;
    /**
     * This field's initializer runs after the superclass constructor. Setter calls made during
     * that constructor therefore see false, and refitText ignores them before sizeTester exists.
     */
    private boolean initialized = false;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Overrides called from the superclass constructor may already have set maxLines. 0 means
        // none did, and -1 is stored to mean no line limit.
        if (maxLines == 0) {
            maxLines = -1;
        }
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE,
                getResources().getDisplayMetrics());
        textSize = getTextSize();
        sizeTester = new SizeTester() {
            final RectF textRect = new RectF();

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public int checkFit(final int suggestedSize, final RectF availableSPace) {
                textPaint.setTextSize(suggestedSize);
                String text = getText().toString();
                // On a single line, the height is the font spacing and the width is the unwrapped
                // text width.
                final boolean singleline = getMaxLines() == 1;
                if (singleline) {
                    textRect.bottom = textPaint.getFontSpacing();
                    textRect.right = textPaint.measureText(text);
                } else {
                    // Wraps at availableWidth with the same line spacing the view uses, so the
                    // measured height matches what is drawn.
                    final StaticLayout layout = new StaticLayout(text, textPaint,
                            availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                            lineSpacingExtra, true);

                    String s = "Current Lines = " + layout.getLineCount();
                    String current_lines = "Max Lines = " + getMaxLines();
                    // Exceeding the line limit counts as too big, whatever space is left.
                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    textRect.bottom = layout.getHeight();
                    int maxWidth = -1;
                    // The width is that of the widest wrapped line, truncated to an int.
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        if (maxWidth < layout.getLineWidth(i)) {
                            maxWidth = (int) layout.getLineWidth(i);
                        }
                    }
                    textRect.right = maxWidth;
                }
                // Both rects sit at the origin, so contains() compares only their sizes.
                textRect.offsetTo(0, 0);
                if (availableSPace.contains(textRect)) {
                    // This tester returns only -1 (fits) or 1 (too big), never 0.
                    return -1;
                }
                return 1;
            }
        };
        initialized = true;
    }

    private interface SizeTester {

        /**
         * @param suggestedSize  Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, it takes less space than {@code availableSpace}, > 0
         * otherwise
         */
        public int checkFit(final int suggestedSize, final RectF availableSpace);
    }

    /**
     * Search for the font size for the given range and tester, try not to
     * call this method very often, avoid calling from constructor.
     */
    private int binarySearchSize(int start, int end, final SizeTester sizeTester,
                                 final RectF availableSpace) {
        // Only sizes from start to end - 1 are tested, and end itself is never tried. The unsigned
        // shift keeps mid non-negative even if lo + hi overflows an int.
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid = 0;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            final int midValCmp = sizeTester.checkFit(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = Math.max(hi, start);
            } else {
                return mid;
            }
        }
        return lastBest;
    }

    /**
     * Finds the fitting size, cached by text length when the size cache is enabled
     */
    private int findFittingSize(final int minSize, final int maxSize, final SizeTester sizeTester,
                                final RectF availableSpace) {
        if (!enableSizeCache)
            return binarySearchSize(minSize, maxSize, sizeTester, availableSpace);
        else {
            final String text = getText().toString();
            final int textLen = text == null ? 0 : text.length();
            // SparseIntArray returns 0 for a missing key, so 0 means not cached. The key is the
            // text length alone, so texts of equal length reuse one size until the cache is
            // cleared.
            final int sizeFromCache = sizeCache.get(textLen);

            if (sizeFromCache != 0)
                return sizeFromCache;

            final int size = binarySearchSize(minSize, maxSize, sizeTester, availableSpace);
            sizeCache.put(textLen, size);
            return size;
        }
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes were found for the old dimensions, so every size change drops them.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            scheduleRefit();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before,
                                 final int after) {
        super.onTextChanged(text, start, before, after);
        scheduleRefit();
    }

    /**
     * Indicates whether to use the text size cache for resizing
     */
    public void setEnableSizeCache(boolean enableSizeCache) {
        this.enableSizeCache = enableSizeCache;
        sizeCache.clear();
        refitText();
    }

    /**
     * Set the line spacing multiplier
     */
    @Override
    public void setLineSpacing(float add, float multiplier) {
        super.setLineSpacing(add, multiplier);
        // Stored so that the StaticLayout in checkFit measures with the view's own spacing.
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = add;
    }

    /**
     * Set the number of lines to display in the text view
     */
    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        // Mirrored here because checkFit reads getMaxLines(), which returns this field.
        maxLines = lines;
        if (initialized)
            sizeCache.clear();
        scheduleRefit();
    }

    /**
     * Set the number of lines to display in the text view
     */
    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        if (initialized)
            sizeCache.clear();
        scheduleRefit();
    }

    /**
     * Set the lower text size limit and invalidate the view
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        if (initialized)
            sizeCache.clear();
        scheduleRefit();
    }

    /**
     * Set single line to true
     */
    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        if (initialized)
            sizeCache.clear();
        scheduleRefit();
    }

    /**
     * Set single line to true/false
     */
    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        if (initialized)
            sizeCache.clear();
        scheduleRefit();
    }

    /**
     * Set the default text size to the given value, and invalidate the view
     *
     * @param size the default text size
     */
    @Override
    public void setTextSize(float size) {
        // The requested size becomes the upper bound of the search. Cached sizes were found under
        // the old bound and are cleared.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        sizeCache.clear();
        refitText();
    }

    /**
     * Set the default text size to the given value, and invalidate the view
     *
     * @param unit - Dimension of the size param
     * @param size - Default size
     */
    @Override
    public void setTextSize(int unit, float size) {
        Context context = getContext();
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();
        // Converted to pixels so that it is compared in the same unit as minTextSize.
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        refitText();
    }

    /**
     * Override the set typeface to reset the text paint
     */
    @Override
    public void setTypeface(Typeface tf) {
        if (textPaint == null) {
            textPaint = new TextPaint(getPaint());
        }
        textPaint.setTypeface(tf);
        super.setTypeface(tf);
    }

    public void refitText() {
        if (!initialized)
            return;
        final int textHeight = getMeasuredHeight() - getCompoundPaddingBottom()
                - getCompoundPaddingTop();
        final int textWidth = getMeasuredWidth() - getCompoundPaddingLeft()
                - getCompoundPaddingRight();

        availableWidth = textWidth;
        // Before the first measure the width is 0, so nothing is refit until the view has been
        // measured.
        if (availableWidth <= 0)
            return;

        textRect.right = availableWidth;
        textRect.bottom = textHeight;

        // Both bounds are truncated to whole pixels. For example, 13.5 px becomes 13.
        final int newSize = findFittingSize((int) minTextSize, (int) textSize, sizeTester,
                textRect);

        // Calls super directly, because this class's setTextSize would overwrite textSize, the
        // upper bound, with the fitted size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    }

    private void scheduleRefit() {
        refitText();
    }
}
