package app.lifecycle;

/** Lets go of what it holds (LyricsParser holds nothing). */
public interface Releasable {
    void release();
}
