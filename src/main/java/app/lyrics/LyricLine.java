package app.lyrics;

/** One timed line of a track's lyrics: it shows from [timeMs] on (LyricsParser.parseLrcLine). */
public final class LyricLine {
    public long timeMs;
    public String text;
}
