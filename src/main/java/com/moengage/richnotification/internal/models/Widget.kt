/*
 * Widget data model with mutable type, id, content, optional style and actions, whose equality
 * compares the action array by content.
 */
package com.moengage.richnotification.internal.models

import com.moengage.pushbase.model.action.Action

data class Widget(
    var type: String,
    var id: Int,
    var content: String,
    var style: BaseAudioController?,
    var actions: Array<Action>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Widget

        if (type != other.type) return false
        if (id != other.id) return false
        if (content != other.content) return false
        // style is nullable, and == counts two null styles as equal.
        if (style != other.style) return false
        if (!actions.contentEquals(other.actions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Because every field is a var, a constant hash keeps a widget's hash unchanged when its
        // fields are edited.
        return 0
    }
}
