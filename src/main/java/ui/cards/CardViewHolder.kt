package ui.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for cards.
 */

open class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
