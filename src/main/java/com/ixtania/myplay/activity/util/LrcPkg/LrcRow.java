package com.ixtania.myplay.activity.util.LrcPkg;

/** One timed line of lrc lyrics: its start time in milliseconds and its text. */
public class LrcRow implements Comparable<LrcRow> {

    public long time;
    public String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow other) {
        return Long.compare(time, other.time);
    }
}
