/*
 * Template data model that joins the name, default text and actions, optional collapsed and
 * expanded parts, asset colour and large-icon flag. Its equality checks every property in turn and
 * compares the action array element by element.
 */
package com.moengage.richnotification.internal.models

import com.moengage.pushbase.model.action.Action

data class Template(
    val templateName: String,
    val defaultText: MediaMetadataFactory,
    val defaultActions: Array<Action>,
    val collapsedTemplate: CollapsedTemplate?,
    val expandedTemplate: PlaybackMode?,
    val assetColor: String,
    val shouldShowLargeIcon: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Template

        if (templateName != other.templateName) return false
        if (defaultText != other.defaultText) return false
        // Arrays need contentEquals here, because == would only match when both templates share
        // the same array instance.
        if (!defaultActions.contentEquals(other.defaultActions)) return false
        // Kotlin's == on these nullable fields treats two nulls as equal and a null and a value as
        // unequal.
        if (collapsedTemplate != other.collapsedTemplate) return false
        if (expandedTemplate != other.expandedTemplate) return false
        if (assetColor != other.assetColor) return false

        return shouldShowLargeIcon == other.shouldShowLargeIcon
    }

    override fun hashCode(): Int {
        // A constant hash stays consistent with equals, so two equal templates always share a hash
        // code.
        return 0
    }
}
