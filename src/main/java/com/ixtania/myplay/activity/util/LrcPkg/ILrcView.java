package com.ixtania.myplay.activity.util.LrcPkg;

import java.util.List;

/**
 * A view that shows lrc rows and can be moved to a playback time.
 */
public interface ILrcView {
    /**
     * set the row list
     *
     * @param lrcRowList the row list
     */
    void setLrc(List<LrcRow> lrcRowList);

    /**
     * seek to some time
     *
     * @param mills time to seek
     */
    void seekLrcToTime(long mills);

    /**
     * set listener to listen ur lrcview
     * @param l the listener to listen the lrcview
     */
    void setListener(LrcViewListener l);

    /**
     * Callback for a seek made through the lrc view, passing the chosen row and its index.
     */
    interface LrcViewListener {
        /**
         * invoked if the lrcview invokes seekLrcToTime().
         * one just get the index of the row u selected
         * and the LrcRow selected
         * @param index index of selected row
         * @param row LrcRow that u select from the lrc-view
         */
        void onLrcSeeked(int index, LrcRow row);
    }
}
