/*
 * Called as a function with a user position and an item position, it updates that user's post in
 * activity.storyUsers in place. Missing lists or out-of-range positions leave everything unchanged
 */
package com.ixtania.music.ui.main.view.activity

import util.DateUtils

// Marks the story item as watched and records the read progress of its post
class StoryUserListUpdater(private val activity: StoryDisplayActivity) : (Int, Int) -> Unit {
    override fun invoke(position: Int, nextPosition: Int) {
        if (activity.storyUsers != null && activity.storyUsers!!.isNotEmpty() && activity.storyUsers!!.size > position) {
            if (activity.storyUsers!![position].misc?.post?.items != null && activity.storyUsers!![position].misc?.post?.items!!.isNotEmpty() && activity.storyUsers!![position].misc?.post?.items!!.size > nextPosition) {
                activity.storyUsers!![position].misc?.post?.items?.get(nextPosition)?.watch = true
                activity.storyUsers!![position].misc?.post?.timestamp = DateUtils.curreentTimeStamp().toLong()
                // The timestamp is set whatever the count is, but readCount only advances while
                // count exceeds nextPosition. With count 5, nextPosition 2 gives readCount 3. A
                // null count throws
                if (activity.storyUsers!![position].misc?.post?.count!! > nextPosition) {
                    activity.storyUsers!![position].misc?.post?.readCount = nextPosition + 1
                }
            }
        }
    }
}
