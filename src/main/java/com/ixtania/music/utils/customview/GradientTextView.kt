/*
 * Text view that paints its text with a two-color linear gradient, rebuilding the shader on every
 * draw from the current text width and size.
 */
package com.ixtania.music.utils.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, 0)


    override fun onDraw(canvas: Canvas) {
        val _paint = paint
        val width: Float = _paint.measureText(this.text.toString())
        // The gradient runs from the origin to (text width, textSize), matching the measured text;
        // CLAMP keeps the end color beyond that span.
        val shader: Shader = LinearGradient(
            0f, 0f, width, textSize,
            intArrayOf(
                Color.parseColor("#FFF8E6"),
                Color.parseColor("#ECCD8D"),
            ),
            null, Shader.TileMode.CLAMP
        )
        // The shader is set before super.onDraw so the inherited text drawing uses it.
        _paint.shader = shader
        super.onDraw(canvas)
    }

}
