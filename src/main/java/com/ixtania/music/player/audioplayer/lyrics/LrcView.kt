package com.ixtania.music.player.audioplayer.lyrics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Shows a track's timed lyrics (LRC: "[mm:ss.xx]text" lines) with the line of the playing
 * position highlighted in the middle; [updateTime] moves it along.
 */
class LrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The lines, by their start time in milliseconds. */
    var lines: List<Pair<Long, String>> = emptyList()
        private set

    /** The index of the highlighted line (-1 before the first). */
    var currentLine = -1
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    /** Reads the lyrics at [url] off the main thread and shows them; none when it can't be read. */
    fun loadLyrics(url: String?, io: CoroutineScope, main: CoroutineScope) {
        if (url.isNullOrEmpty()) return
        io.launch {
            val text = try { URL(url).readText() } catch (e: Exception) { "" }
            withContext(main.coroutineContext) { setLrc(text) }
        }
    }

    /** The lines LyricsParser reads from [text] ([mm:ss.xx] tags), in time order. */
    fun setLrc(text: String) {
        lines = ui.text.LyricsParser.parseLrc(text).map { it.timeMs to it.text }
        currentLine = -1
        invalidate()
    }

    /** Highlights the last line that starts at or before [positionMs]. */
    fun updateTime(positionMs: Long) {
        val line = lines.indexOfLast { it.first <= positionMs }
        if (line != currentLine) {
            currentLine = line
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = paint.textSize * 1.6f
        val middle = height / 2f
        lines.forEachIndexed { i, (_, text) ->
            paint.color = if (i == currentLine) Color.WHITE else Color.GRAY
            canvas.drawText(text, width / 2f, middle + (i - maxOf(currentLine, 0)) * step, paint)
        }
    }
}
