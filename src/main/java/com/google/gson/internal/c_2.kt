/*
 * Builds an empty insertion-ordered set on demand and supplies a default service. It also records
 * a card dismissal: it fills event properties from the card, then hands a tracking task to the
 * task handler of the matching SDK instance.
 */
package com.google.gson.internal

import android.content.Context
import cards.CardActionItem
import components.ModelOptions
import components.Resettable
import defaults.DefaultService
import events.EventProperties
import jobs.JobRunner
import mappers.CardPropertyMapper
import sdk.core.SdkRegistry
import sdk.SdkInstance
import services.ServiceType
import app.tasks.ActionRunnable2

object c_2 : ObjectConstructor<Any>, Resettable {
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

    override fun create(options: ModelOptions): Any {
        // The resolved value is discarded; the result is always a new DefaultService.
        options.resolve(ServiceType::class.java)
        return DefaultService()
    }

    @JvmStatic
    fun trackCardDismissed(context: Context, sdkInstance: SdkInstance, cardActionItem: CardActionItem) {
        val properties = EventProperties()
        CardPropertyMapper.populate(cardActionItem, properties)
        // If no instance is registered for this app id, the method returns here and no event is
        // queued.
        val resolvedInstance = SdkRegistry.getInstance(sdkInstance.instanceMeta.appId) ?: return
        val task = ActionRunnable2(resolvedInstance, context, "MOE_CARD_DISMISSED", properties, 2)
        resolvedInstance.taskHandler.execute(JobRunner("TRACK_EVENT", false, task))
    }
}
