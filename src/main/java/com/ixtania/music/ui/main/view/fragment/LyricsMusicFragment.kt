/*
 * Shows the player bottom-sheet layout and slowly scrolls its lyrics text by reposting a runnable
 * every 100 ms until the view is destroyed.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixtania.myplay.activity.R

class LyricsMusicFragment : Fragment() {
    /**
     * Declared lateinit because the runnable posts itself from inside its own body.
     */
    lateinit var runnable : Runnable
    private var lyricsHandler: Handler? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.music_player_bottomsheet_fragment, container, false)
        val lyricstextview = view.findViewById<TextView>(R.id.targettext)
        // Pixel scroll offset captured by the runnable. It restarts at 0 for each new view and
        // reaches about 30 after three seconds.
        var i = 0
        val handler = Handler()
        lyricsHandler = handler
        runnable = Runnable {
            // Scrolls the lyrics one step further on each run
            lyricstextview.scrollTo(0, i)
            i++
            handler.postDelayed(runnable, 100)
        }
        // The runnable is removed in onDestroyView, so it stops posting once the view is destroyed.
        handler.post(runnable)

        return view
    }
    override fun onDestroyView() {
        // Only this same runnable instance can be removed, which breaks the repost chain.
        lyricsHandler?.removeCallbacks(runnable)
        lyricsHandler = null
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
