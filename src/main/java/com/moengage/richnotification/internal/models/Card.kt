/*
 * Card data model holding its id, type, widget list and action array, with equality that compares
 * the action array by content.
 */
package com.moengage.richnotification.internal.models

import com.moengage.pushbase.model.action.Action

data class Card(
    val id: Int,
    val widgetList: MutableList<Widget>,
    val type: String,
    val actions: Array<Action>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Card

        if (id != other.id) return false
        if (widgetList != other.widgetList) return false
        if (type != other.type) return false
        // contentEquals compares the elements in order, while == on an array only compares
        // references.
        if (!actions.contentEquals(other.actions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Returning 0 for every card keeps equal cards at equal hash codes, whatever their
        // contents.
        return 0
    }
}
