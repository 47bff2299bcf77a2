package com.moengage.cards.ui.adapter

import android.view.ViewGroup
import model.CardActionItem
import ui.cards.CardActionHandler
import ui.cards.CardViewHolder

/**
 * Card Adapter interface for users to
 * override and develop custom adapters.
 */
abstract class CardAdapter {

    /**
     * Callback to be implemented by CardAdapter subclasses for creating new view holders
     *
     * @param viewGroup The ViewGroup parent used to inflate contents
     * @param viewType Integer - When multiple cards are in use this can be
     * used to determine which viewholder to inflate
     * @return CardViewHolder Concrete implementation of base Viewholder class created
     */
    abstract fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder

    /**
     * Callback to be implemented by CardAdapter subclasses to bind view holders
     * @param viewHolder CardViewHolder returned by onCreateViewHolder function
     * @param position Position in Recyclerview
     * @param card [CardActionItem] containing all information about card
     * to be displayed
     * @param cardListAdapter [CardActionHandler] interface used for forwarding callback for
     * Card interactions to be handled by the Adapter internally.
     */
    abstract fun onBindViewHolder(
        viewHolder: CardViewHolder,
        position: Int,
        card: CardActionItem,
        cardListAdapter: CardActionHandler
    )

    /**
     * Callback to be implemented by CardAdapter subclasses for view type
     * @param position Position in Recyclerview
     * @param card [CardActionItem] containing all information about card
     * to be displayed
     * @return Integer - Used as viewtype for creating a viewholder
     */
    abstract fun getItemViewType(position: Int, card: CardActionItem): Int
}
