/*
 * Parses LRC lyric text one line at a time through LrcLine.parseLine. It collects every entry each
 * source line yields and sorts the result by LrcLine's natural order.
 */
package com.ixtania.myplay.activity.util.lyrics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LrcLyricsParser implements LyricsParser {

	@Override
	public List<LrcLine> parse(final String lyricText) {
		// Null or empty text gives null rather than an empty list, so callers must handle null.
		if (lyricText == null || lyricText.length() == 0)
		{
			return null;
		}
		
		// Initialize.
		String line = null;
		List<LrcLine> lrcLines = null;
		BufferedReader reader = null;
		
		StringReader in = new StringReader(lyricText);
		reader = new BufferedReader(in);

		lrcLines = new ArrayList<LrcLine>();
		try {
			do {
				line = reader.readLine();
				String temp = "lrc raw line:" + line;
				// Blank lines are skipped. One raw line can yield several LrcLine entries, and all
				// of them are kept.
				if (line != null && line.length() > 0) {
					List<LrcLine> lyricLines = LrcLine.parseLine(line);
					if (lyricLines != null && lyricLines.size() > 0) {
						for (LrcLine lyricLine : lyricLines) {
							lrcLines.add(lyricLine);
						}
					}
				}
			} while (line != null);
			
			if (lrcLines.size() > 0) {
				Collections.sort(lrcLines);
			}
			
		} catch (Exception e) {
			String temp = "parse exceptioned:" + e.getMessage();
			// Any failure while parsing or sorting drops the partial list and returns null.
			lrcLines = null;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			in.close();
		}
		
		return lrcLines;
	
	}

}
