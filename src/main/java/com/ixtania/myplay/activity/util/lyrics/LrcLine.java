package com.ixtania.myplay.activity.util.lyrics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One timed lyric line: start time in milliseconds and the text, ordered by time. */
public class LrcLine implements Comparable<LrcLine> {

    private static final Pattern STAMP = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public long time;
    public String text;

    public LrcLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /**
     * Reads one lrc line such as "[00:12.50][01:02.00]text": one entry per leading stamp, each
     * with the text after the stamps. A line without a stamp (a tag or plain text) gives none.
     */
    public static List<LrcLine> parseLine(String line) {
        List<LrcLine> lines = new ArrayList<>();
        if (line == null) {
            return lines;
        }
        Matcher m = STAMP.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (m.find() && m.start() == end) {
            long ms = Long.parseLong(m.group(1)) * 60_000L + Long.parseLong(m.group(2)) * 1000L;
            String frac = m.group(3);
            if (frac != null) {
                int f = Integer.parseInt(frac);
                ms += frac.length() == 1 ? f * 100L : frac.length() == 2 ? f * 10L : f;
            }
            times.add(ms);
            end = m.end();
        }
        String text = line.substring(end).trim();
        for (long t : times) {
            lines.add(new LrcLine(t, text));
        }
        return lines;
    }

    @Override
    public int compareTo(LrcLine other) {
        return Long.compare(time, other.time);
    }
}
