package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.Calendar;

/** A span of release years for discover radio, from and to inclusive. */
public class Era implements Serializable {

    private static final int DEFAULT_FROM = 1950;

    private final int from;
    private final int to;

    public Era(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    /** The first year; the same as {@link #getFrom()}. */
    public int getStart() {
        return from;
    }

    /** The last year; the same as {@link #getTo()}. */
    public int getEnd() {
        return to;
    }

    public int getTo() {
        return to;
    }

    /** "1990 - 1999", or just "1990" for a single year. */
    public String getLabel() {
        return from == to ? formatYear(from) : formatYear(from) + " - " + formatYear(to);
    }

    public static String formatYear(int year) {
        return String.valueOf(year);
    }

    public static int getDefaultFrom() {
        return DEFAULT_FROM;
    }

    /** The current year. */
    public static int getDefaultTo() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getDefaultMiddle() {
        return (getDefaultFrom() + getDefaultTo()) / 2;
    }
}
