package com.ixtania.myplay.activity.util.LrcPkg;

import java.util.List;

/**
 * Turns raw lrc text into rows.
 */
public interface ILrcBuilder {
    /**
     * parse lrc content to list
     *
     * @param lrc lrc string content.
     * @return list of lrc rows
     */
    List<LrcRow> getLrcRows(String lrc);
}
