/*
 * Keeps a static navigation trail of source names, newest last, plus copies of trail segments
 * keyed by the index where they start. addSource and the remove methods push and pop the trail,
 * and saveExtrasFrom snapshots its tail. getAllSources merges trail and snapshots into one list.
 */
package com.ixtania.myplay.activity.util;

import java.util.ArrayList;
import java.util.HashMap;

public class SourceManager {
    private static ArrayList<String> sourceNames = new ArrayList<>();
    /**
     * Keys are "extra_" plus an index into sourceNames; each value is the names from that index to
     * the end when saved.
     */
    private static HashMap<String, ArrayList<String>> extraSources = new HashMap<>();

    public static final void addSource(String pSourceName) {
        sourceNames.add(pSourceName);
        String message = "SourceManager :::: Added ::: size = " + sourceNames.size() + " name = " + pSourceName;
        AppLogger.logNotice(message);
    }

    public static final void clearSources() {
        sourceNames.clear();
        extraSources.clear();
    }

    /** The source the user came from (the last one added). */
    public static final String getSource() {
        return getLastSource();
    }

    public static final String getLastSource() {
        String source = null;
        if (sourceNames.size() > 0)
            source = sourceNames.get(sourceNames.size() - 1);
        return source;
    }

    /**
     * Returns all sources in order, each one preceded by the extras saved at its index.
     */
    public static final ArrayList<String> getAllSources() {
        ArrayList<String> sources = sourceNames;
        if (sources.size() > 0) {
            sources = new ArrayList<String>();
            for (int i = 0; i < sourceNames.size(); i++) {
                ArrayList<String> mExtra = getExtraSources(i);
                if (mExtra != null) {
                    if (mExtra.size() > 0)
                        for (String e : mExtra) {
                            sources.add(e);
                        }
                }

                String e = sourceNames.get(i);
                sources.add(e);
            }
        }

        return sources;
    }

    /**
     * Null when nothing was saved for that index.
     */
    public static final ArrayList<String> getExtraSources(int from) {
        ArrayList<String> sources = null;
        if (extraSources.containsKey("extra_" + from))
            sources = extraSources.get("extra_" + from);
        return sources;
    }

    public static final void removeLastSource() {
        if (sourceNames.size() > 0)
            sourceNames.remove(sourceNames.size() - 1);
        String message = "SourceManager :::: Removed ::: " + sourceNames.size();
        AppLogger.logNotice(message);
    }

    /**
     * Removes the entry keyed by the trail size; with three names that is extra_3.
     */
    public static final void removeLastExtra() {
        if (sourceNames.size() > 0)
            extraSources.remove("extra_" + sourceNames.size());
        String message = "SourceManager :::: Removed ::: " + sourceNames.size();
        AppLogger.logNotice(message);
    }

    /**
     * The first name is re-added through addSource, so it is logged, and every extra is dropped
     * even for short trails.
     */
    public static final void trimToFirstSource() {
        if (sourceNames.size() > 1) {
            String firstSource = sourceNames.get(0);
            sourceNames.clear();
            addSource(firstSource);
        }
        extraSources.clear();

    }

    /**
     * For [a, b, a, c] and a it leaves [a, b]; saved extras stay.
     */
    public static final void removeSourcesFrom(String pSourceName) {
        if (sourceNames.size() > 0) {
            if (sourceNames.contains(pSourceName)) {
                int index = sourceNames.lastIndexOf(pSourceName);
                if (index != -1) {
                    for (int i = sourceNames.size() - 1; i >= index; i--) {
                        sourceNames.remove(i);
                    }
                }
            }
        }
    }

    public static final void saveFullPlayerExtras() {
        saveExtrasFrom("full_player");
    }

    /**
     * For [a, full_player, b] and full_player it stores [full_player, b] under extra_1, replacing
     * any earlier copy.
     */
    public static final void saveExtrasFrom(String pSourceName) {
        if (sourceNames.size() > 0) {
            if (sourceNames.contains(pSourceName)) {
                int index = sourceNames.lastIndexOf(pSourceName);
                if (index != -1) {
                    ArrayList<String> newList = new ArrayList<String>();
                    for (int i = index; i < sourceNames.size(); i++) {
                        newList.add(sourceNames.get(i));
                    }
                    extraSources.put("extra_" + index, newList);
                }
            }
        }
    }

}
