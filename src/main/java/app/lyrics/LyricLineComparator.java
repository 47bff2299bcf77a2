package app.lyrics;

import java.util.Comparator;

/** Orders lyric lines by the time they show (LyricsParser.parseLrc). */
public final class LyricLineComparator implements Comparator<LyricLine> {
    @Override
    public int compare(LyricLine a, LyricLine b) {
        return Long.compare(a.timeMs, b.timeMs);
    }
}
