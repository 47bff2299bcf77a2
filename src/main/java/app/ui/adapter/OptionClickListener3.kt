/*
 * A single click listener that serves three adapters and picks its action by mode. Mode 0 passes
 * an episode holder's actionItem to EpisodeAdapter's inAppListener. Mode 1 reports a
 * PlaylistRowAdapter song click unless the explicit-content check passes. Any other mode toggles a
 * language's selection in LanguageAdapter. The public constructors store either a ViewHolder or a
 * playlist row's data as the extra object, and onClick casts it back to the type its mode expects.
 */
package app.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

// mode 0: episode action, 1: playlist row song click, otherwise: language selection toggle
class OptionClickListener3 private constructor(
    private val mode: Int,
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val binding: Any
) : View.OnClickListener {

    /**
     * The mode passed in must match the adapter and holder types. Mode 0 needs EpisodeAdapter with
     * EpisodeHolder, and other modes except 1 need LanguageAdapter with LanguageViewHolder. A
     * mismatch, or passing mode 1 here, fails with ClassCastException when clicked.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        mode: Int
    ) : this(mode, adapter, position, holder)

    /**
     * Always uses mode 1 and carries the row data whose misc.explicit flag is checked on click.
     */
    constructor(
        adapter: PlaylistRowAdapter,
        data: PlaylistModel.Data.Body.Row.RowData,
        position: Int
    ) : this(1, adapter, position, data)

    override fun onClick(v: View?) {
        when(mode){
            0->{
                val adapter = adapter as EpisodeAdapter
                val binding = binding as EpisodeAdapter.EpisodeHolder
                adapter.inAppListener?.onAction(binding.actionItem,position)
            }
            1->{
                val adpt = adapter as PlaylistRowAdapter
                val data = binding as PlaylistModel.Data.Body.Row.RowData
                // The song click is sent only when checkFeatureEnabledDefault returns false for
                // the row's explicit flag, and always as (position, false, true).
                if (!CommonUtils.checkFeatureEnabledDefault(adpt.context, data.misc.explicit)) {
                    adpt.listener?.onSongClick(
                        position,
                        false,
                        true
                    )
                }
            }
            else->{
                val adapter = adapter as LanguageAdapter
                val binding = binding as LanguageAdapter.LanguageViewHolder
                CommonUtils.logDebugMessage("IsSelectedLang", "true")
                // items, the entry at position and its isSelected must all be non-null, or this
                // throws. For example, when isSelected is true the unselected icon is shown, false
                // is stored, and the listener receives false.
                if (adapter.items!![position]!!.isSelected!!) {
                    binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            adapter.context,
                            R.drawable.ic_round_un_selection
                        )
                    )
                    adapter.items?.get(position)?.isSelected=false
                } else {
                    binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            adapter.context,
                            R.drawable.ic_round_selection
                        )
                    )
                    adapter.items?.get(position)?.isSelected=true
                }
                // The listener receives the state after the toggle, read back from the list.
                adapter.listener?.onLanguageSelected(position,adapter.items!![position]!!.isSelected!!)
            }
        }

    }
}
