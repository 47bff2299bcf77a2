// Stands in for Microsoft Clarity's captured frame (the Clarity SDK is not served): when it was taken,
// its view tree, and the screen (activity) it shows.
package com.microsoft.clarity.models.observers

import com.microsoft.clarity.models.viewhierarchy.ViewHierarchy

class FramePicture(
    @JvmField val timestamp: Long,
    @JvmField val viewHierarchy: ViewHierarchy = ViewHierarchy(),
    @JvmField val activityId: Int = 0,
    @JvmField val activityName: String = "",
)
