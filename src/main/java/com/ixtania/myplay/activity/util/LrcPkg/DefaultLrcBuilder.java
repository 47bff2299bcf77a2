package com.ixtania.myplay.activity.util.LrcPkg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads lrc text: every line may start with one or more [mm:ss.xx] stamps, and each stamp gives
 * one row with the line's text. Rows come back sorted by time.
 */
public class DefaultLrcBuilder implements ILrcBuilder {

    private static final Pattern STAMP = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    @Override
    public List<LrcRow> getLrcRows(String lrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (lrc == null) {
            return rows;
        }
        for (String line : lrc.split("\\r?\\n")) {
            Matcher m = STAMP.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                times.add(toMillis(m.group(1), m.group(2), m.group(3)));
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (long t : times) {
                rows.add(new LrcRow(t, text));
            }
        }
        Collections.sort(rows);
        return rows;
    }

    static long toMillis(String min, String sec, String frac) {
        long ms = Long.parseLong(min) * 60_000L + Long.parseLong(sec) * 1000L;
        if (frac != null) {
            // "5" is half a second's tenth-place, "05" hundredths, "005" thousandths
            int f = Integer.parseInt(frac);
            ms += frac.length() == 1 ? f * 100L : frac.length() == 2 ? f * 10L : f;
        }
        return ms;
    }
}
