package rh

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil

/**
 * Draws [text] (an icon font glyph) as one line: colour from [setColor], size from [setSize],
 * font from [setIconSet]. [update] measures the text again; its size is the drawable's size.
 */
class IconDrawableFactory(context: Context) : Drawable() {
    val resources: Resources = context.resources
    var text: CharSequence = ""
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { density = resources.displayMetrics.density }
    private var textColor: ColorStateList = ColorStateList.valueOf(Color.BLACK)
    private var layout: StaticLayout? = null
    private val measured = Rect()

    fun update() {
        val width = ceil(Layout.getDesiredWidth(text, paint).toDouble()).toInt()
        layout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).also {
            measured.set(0, 0, it.width, it.height)
        }
        invalidateSelf()
    }

    fun setColor(color: Int) = setColor(ColorStateList.valueOf(color))

    fun setColor(colors: ColorStateList) {
        textColor = colors
        paint.color = colors.getColorForState(state, colors.defaultColor)
        invalidateSelf()
    }

    fun setSize(size: Float) {
        paint.textSize = size
        update()
    }

    fun setIconSet(typeface: Typeface?) {
        paint.typeface = typeface
        update()
    }

    override fun draw(canvas: Canvas) {
        val l = layout ?: return
        val b = bounds
        canvas.save()
        canvas.translate(b.left + (b.width() - measured.width()) / 2f, b.top + (b.height() - measured.height()) / 2f)
        l.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = measured.width()

    override fun getIntrinsicHeight(): Int = measured.height()

    override fun isStateful(): Boolean = textColor.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        val color = textColor.getColorForState(state, textColor.defaultColor)
        if (color == paint.color) return false
        paint.color = color
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
