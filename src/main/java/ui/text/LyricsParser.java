/*
 * Parses LRC lyric text into sorted LyricLine lists and formats millisecond times as minutes and
 * seconds, all through static methods. parseLrc splits the input into lines and passes each to
 * parseLrcLine, which makes one entry per leading time tag, then merges and sorts them. The shared
 * INSTANCE also acts as a Releasable and Resettable whose createCleaner starts a background
 * reference cleaner. The static updatingText flag is written by the show-more text classes.
 */
package ui.text;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtania.music.ui.base.RemoteConfigComponent;

import app.billing.ReferenceCleaner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.lifecycle.Releasable;

import app.tracking.ReferenceTracker;
import app.tracking.TrackedReference;

import app.lyrics.LyricLine;
import app.lyrics.LyricLineComparator;

import app.components.ModelOptions;
import app.components.Resettable;

public final class LyricsParser
        implements Releasable, Resettable {

    public static final LyricsParser INSTANCE = new LyricsParser();

    // ---- no-op callbacks ----

    public boolean onBitmapReady(float progress, Context context, Bitmap bitmap) {
        return false;
    }

    public void onBitmapUpdate(Bitmap presentBitmap, Bitmap superBitmap) {
    }

    public void onAttach() {
    }

    // ---- createCleaner ----

    @Override
    public Object createCleaner(ModelOptions options) {
        // Registers one TrackedReference on the tracker's own queue and set, then runs a
        // ReferenceCleaner over that same queue and set on a thread named MlKitCleaner. The daemon
        // flag lets the process exit while that thread still runs.
        ReferenceTracker tracker = new ReferenceTracker();
        ReferenceQueue queue = tracker.queue;
        Set set = tracker.references;
        Set localSet = set;

        // new TrackedReference(tracker, queue, localSet), then add to set
        TrackedReference ref = new TrackedReference(tracker, queue, localSet);
        set.add(ref);

        // new ReferenceCleaner(1, queue, localSet)
        ReferenceCleaner cleaner = new ReferenceCleaner(1, queue, localSet);

        Thread thread = new Thread(cleaner, "MlKitCleaner");
        thread.setDaemon(true);
        thread.start();

        return tracker;
    }

    @Override
    public void release() {
        // no-op
    }

    // ---- LyricsParser-specific static fields and methods ----

    public static boolean updatingText = true;

    /**
     * Values of 10 and up become plain decimal text; anything below 10, negatives included, goes
     * through RemoteConfigComponent.concatInt with a "0" prefix.
     */
    public static String padTwoDigits(int n) {
        if (n < 10) {
            return RemoteConfigComponent.concatInt("0", n);
        }
        return "" + n;
    }

    /**
     * Minutes do not wrap at 60: 3725000 ms gives 62 minutes and 5 seconds.
     */
    public static String formatTime(long timeMs) {
        int minutes = (int) (timeMs / 60000L);
        int seconds = (int) ((timeMs / 1000L) % 60L);
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Returns null for blank lines and for lines that do not match in full. Otherwise it makes one
     * LyricLine per tag, all sharing the text, so "[00:12.50][01:02.00]Hi" yields 12500 and 62000.
     * A tag with no text after it gives an empty list, not null.
     */
    public static ArrayList<LyricLine> parseLrcLine(String line) {
        if (line.trim().isEmpty()) {
            return null;
        }

        ArrayList<LyricLine> results = new ArrayList<LyricLine>();
        // Each field needs exactly two digits and the tag must start the line. "[00:12.345]x" and
        // lines with leading spaces return null.
        Pattern linePattern = Pattern.compile("((\\[\\d{2}:\\d{2}\\.\\d{2}])+)(.*)");
        Matcher lineMatcher = linePattern.matcher(line);

        if (!lineMatcher.matches()) {
            return null;
        }

        String timeTags = lineMatcher.group(1);
        String text = lineMatcher.group(3);

        // Parse time tags: [MM:SS.hh]
        Pattern timePattern = Pattern.compile("\\[(\\d{2}):(\\d{2})\\.(\\d{2})]");
        Matcher timeMatcher = timePattern.matcher(timeTags);

        while (timeMatcher.find()) {
            String minutesStr = timeMatcher.group(1);
            String secondsStr = timeMatcher.group(2);
            String hundredthsStr = timeMatcher.group(3);

            LyricLine lyricLine = new LyricLine();
            // Tags without text are skipped
            if (text != null && text.length() != 0) {
                long minutes = Long.parseLong(minutesStr);
                long seconds = Long.parseLong(secondsStr);
                long hundredths = Long.parseLong(hundredthsStr);
                // For example, [01:02.05] gives 60000 + 2000 + 50 = 62050 ms.
                long timeMs = (60L * minutes * 1000L) + (1000L * seconds) + (hundredths * 10L);
                lyricLine.timeMs = timeMs;
                lyricLine.text = text;
                results.add(lyricLine);
            }
        }

        return results;
    }

    public static ArrayList<LyricLine> parseLrc(String lrcContent) {
        ArrayList<LyricLine> lines = new ArrayList<LyricLine>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new StringReader(lrcContent));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                ArrayList<LyricLine> parsed = parseLrcLine(line);
                if (parsed == null) {
                    continue;
                }
                if (parsed.size() == 0) {
                    continue;
                } else {
                    lines.addAll(parsed);
                }
            }
            // Sorting runs only after every line is read, so entries from repeated or out-of-order
            // tags are ordered by LyricLineComparator. On an IOException the entries collected so
            // far are returned unsorted.
            Collections.sort(lines, new LyricLineComparator());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }
}
