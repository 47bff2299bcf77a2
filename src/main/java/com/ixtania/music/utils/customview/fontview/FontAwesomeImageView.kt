/*
 * Provides an ImageView that shows an icon-font glyph as a drawable built by IconDrawableFactory
 * with the icon set from IconSetProvider. The init block takes glyph, colour and size from XML
 * attributes, setIconStyled does the same from code, and applyIcon takes its drawable from
 * CommonUtils. Each call replaces the current drawable.
 */
package com.ixtania.music.utils.customview.fontview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ixtania.myplay.activity.R
import com.ixtania.music.utils.CommonUtils
import rh.IconDrawableFactory
import rh.IconSetProvider
import androidx.core.content.ContextCompat

class FontAwesomeImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    init {

        // Attributes are read by index within this styleable; the finally block recycles the
        // TypedArray even when building fails.
        val array = context.obtainStyledAttributes(attrs,
            R.styleable.FontAwesomeImageView, 0, 0)

        try {

            val font: String? = array.getString(0)
            // getDimension already returns pixels, so no sp conversion is applied here, and the 14
            // fallback is used as pixels.
            val size = array.getDimension(2, 14f)
            val color = array.getColor(1, ContextCompat.getColor(context, R.color.colorWhite))

            val estIcon = IconDrawableFactory(context)
            estIcon.text = font ?: ""
            estIcon.update()

            // A zero colour falls back to the default text colours of a new TextView.
            if (color != 0) {
                estIcon.setColor(color)
            } else {
                val tvTest = TextView(context)
                val colorStates = tvTest.textColors
                estIcon.setColor(colorStates)
            }

            estIcon.setSize(size)
            estIcon.setIconSet(IconSetProvider.getIconSet(context))
            setImageDrawable(estIcon)

        } catch (e: Exception) {
            CommonUtils.logDebugMessage("FontAwesomeImageView", "Could not build icon from attributes: ${e.message}")
        } finally {
            array.recycle()
        }

    }

    fun setIconStyled(style: Int, iconText: String, size: Float) {

        val context = context

        val estIcon = IconDrawableFactory(context)
        estIcon.text = iconText
        estIcon.update()

        // style is used as a colour value, and 0 takes the same TextView fallback as init.
        if (style != 0) {
            estIcon.setColor(style)
        } else {
            val tvTest = TextView(context)
            val colorStates = tvTest.textColors
            estIcon.setColor(colorStates)
        }

        // Size is in sp, for example 14 sp at scaled density 2 gives 28 px; 0 skips setSize.
        if (size != 0f) {
            val sizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                size,
                estIcon.resources.displayMetrics
            )
            estIcon.setSize(sizePx)
        }

        estIcon.setIconSet(IconSetProvider.getIconSet(context))
        setImageDrawable(estIcon)
    }

    fun setIcon(iconText: String) {
        // Zero style and size select the default colour and skip sizing.
        setIconStyled(0, iconText, 0f)
    }

    /** Shows glyph [icon] in colour resource [color], as CommonUtils draws icons. */
    fun applyIcon(utils: com.ixtania.music.utils.CommonUtils, context: Context, icon: Int, color: Int) =
        setImageDrawable(utils.getFontIconDrawable(context, icon, color))

}
