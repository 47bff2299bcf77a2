/*
 * Contract for turning raw lyric text into a list of LrcLine entries.
 */
package com.ixtania.myplay.activity.util.lyrics;

import java.util.List;

public interface LyricsParser {
	    List<LrcLine> parse(final String lyricText);
}
