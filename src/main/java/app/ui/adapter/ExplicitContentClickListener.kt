/*
 * On an episode row click, calls the adapter's action listener with the holder view and position,
 * but only when the explicit-content feature check returns false.
 */
package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.utils.CommonUtils

class ExplicitContentClickListener(val adapter: EpisodeAdapter, val data: BodyDataItem, val position: Int, val holder: EpisodeAdapter.RowViewHolder) : View.OnClickListener {
      override fun onClick(view: View) {
          if (!CommonUtils.checkFeatureEnabled(adapter.context, data.misc?.explicit!!)) {
              if (adapter.actionListener != null)
                  adapter.actionListener!!.onAction(holder.holderView, position)
          }
      }
  }
