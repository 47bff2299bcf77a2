/*
 * Builds a rounded rectangle background filled with a linear gradient and sets it on a view
 * without blocking the caller. The drawable is created on the IO dispatcher and configured on
 * Default, then handed to the view through its post queue, so the call returns before the
 * background changes.
 */
package com.ixtania.music.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object AppButtonGradientJob {
    fun invokeSuspend(
        view: View,
        cornerRadii: FloatArray,
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        colors: IntArray,
        positions: FloatArray
    ) {
        var drawableBottomSheet1: PaintDrawable
        CoroutineScope(Dispatchers.IO).launch {
            drawableBottomSheet1 = PaintDrawable()
            withContext(Dispatchers.Default) {
                drawableBottomSheet1.shape = RectShape()
                drawableBottomSheet1.setCornerRadii(
                    cornerRadii
                )
                drawableBottomSheet1.shaderFactory =
                    object : ShapeDrawable.ShaderFactory() {
                        // Width and height are ignored, so the gradient spans the fixed
                        // coordinates given, in drawable pixels, whatever size the view takes.
                        override fun resize(width: Int, height: Int): Shader {
                            return LinearGradient(
                                x0, y0, x1, y1,
                                colors, positions, Shader.TileMode.CLAMP
                            )
                        }
                    }

            }
            // Posted to the view's UI thread after the Default block finishes.
            view.post { view.background = drawableBottomSheet1 }
        }
    }
}
