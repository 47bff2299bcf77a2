package adapter

import android.view.View
import com.ixtania.music.data.model.InAppSelfHandledModel

/**
 * The more-bucket list's adapter, as far as its listener `MoreBucketItemListener` names it: only
 * the in-app action listener it implements (the more page lists its rows through BodyRowsAdapter).
 */
abstract class BucketListAdapter {
    interface InAppActionListener {
        /** A row's action view was tapped. */
        fun a(view: View, position: Int)

        /** A self-handled in-app campaign shown in the list was acted on. */
        fun b(notificationModelItem: InAppSelfHandledModel?, position: Int)
    }
}
