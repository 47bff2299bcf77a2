/*
 * Declares forward and back page-view callbacks, each taking an error flag.
 */
package com.ixtania.music.data.model

interface PageViewOperator {
    fun nextPageView(isError: Boolean)
    fun backPageView(isError: Boolean)
}
