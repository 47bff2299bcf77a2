/*
 * Routes each tracked event through filtering, real-time trigger forwarding, sync decisions and
 * local persistence for one SdkInstance. trackEvent2 is the entry point: it checks the SDK and
 * storage flags, drops blacklisted and non-GDPR-whitelisted events, then calls processEvent,
 * persists the event and flushes when needed. processEvent forwards the event to the trigger
 * processor when one is present and enabled, picks at most one sync action through a chain of
 * early returns, and then notifies the data-tracking handler. The eventCount field lives across
 * calls and is reset only by a count-triggered flush.
 */
package core.event

import analytics.EventPersister
import android.content.Context
import androidx.collection.d_2
import batch.BatchFlusher
import sdk.core.ModuleRegistry
import sdk.core.StorageApiDisabledLog
import model.Event
import model.SdkInstance
import processing.CacheFlushTask
import processing.ErrorLogTask
import processing.ProcessEventTask
import processing.SaveEventTask
import processing.SyncDueTask
import processing.SyncMissingStateTask
import processing.SyncStartTask
import processing.UserAttributeTask
import rtt.RttModuleHolder
import tracking.DataTrackingHolder
import utils.isSdkEnabled
import utils.isStorageAndApiCallsEnabled
import utils.setSdkFlushState

class EventHandler(private val sdkInstance: SdkInstance) {

    /**
     * Counts events persisted since the last count-triggered flush. A flush caused by flushEvents
     * leaves it unchanged.
     */
    private var eventCount = 0
    private val tag = "Core_EventHandler"

    /**
     * This method passes the incoming event to the trigger campaign module and starts a data sync
     * if required.
     */
    fun processEvent(context: Context, event: Event) {
        // The trigger processor is called before any SDK-enabled check, but only when remote
        // config marks both the module and the app as enabled.
        RttModuleHolder.realTimeTriggerProcessor?.let {
            val remoteConfig = sdkInstance.remoteConfig
            if (remoteConfig.moduleStatus.isModuleEnabled &&
                remoteConfig.isAppEnabled
            ) {
                it.onEventTracked(
                    context = context,
                    event = event,
                    sdkInstance = sdkInstance
                )
            }
        }
        ModuleRegistry.getEventRequestContext(context, sdkInstance).apply {
            with(sdkInstance) {
                try {
                    logger.log(message = ProcessEventTask(this@apply, event))
                    // return@with null leaves only the with block, so the data-tracking
                    // notification at the end still runs after any early stop.
                    if (!this@apply.context.isSdkEnabled(this))
                        return@with null

                    this@apply.context.setSdkFlushState(this)
                    // Non-instant events are only logged as saved and never start a sync from
                    // here.
                    if (!event.isInstant) {
                        logger.log(message = SaveEventTask(this@apply))
                        return@with null
                    }
                    // User-attribute events also skip every sync decision below.
                    if ("EVENT_ACTION_USER_ATTRIBUTE" == event.name) {
                        logger.log(message = UserAttributeTask(this@apply))
                        return@with null
                    }

                    // A missing sync state is passed as timestamp 0. A sync starts here only when
                    // isUnsynced is false.
                    if (!isUnsynced && syncHelper.isSyncDue(
                            lastSyncTs = syncState?.lastSyncTime ?: 0L,
                            syncInterval = remoteConfig.syncConfig.interval,
                            currentTimeInMillis = System.currentTimeMillis()
                        )
                    ) {
                        logger.log(message = SyncStartTask(this@apply))
                        startSync(this@apply.context, null)
                        return@with null
                    }

                    // When this flag is set, processing ends after the log entry, so the
                    // sync-state checks below are skipped.
                    if (d_2.e) {
                        logger.log(message = CacheFlushTask(this@apply))
                        return@with null
                    }

                    // With a stored state the due check is repeated. Without one, a sync is
                    // started unconditionally.
                    syncState?.let {
                        if (syncHelper.isSyncDue(
                                lastSyncTs = it.lastSyncTime,
                                syncInterval = remoteConfig.syncConfig.interval,
                                currentTimeInMillis = System.currentTimeMillis()
                            )
                        ) {
                            logger.log(message = SyncDueTask(this@apply))
                            startSync(this@apply.context, null)
                            return@with null
                        }
                    } ?: run {
                        // No sync state is stored yet, so a sync is started
                        logger.log(message = SyncMissingStateTask(this@apply))
                        startSync(this@apply.context, null)
                        return@with null
                    }
                } catch (e: Exception) {
                    // Exceptions from any step are logged at level 1 and swallowed, so the
                    // notification below still runs.
                    logger.log(1, e, ErrorLogTask(this@apply))
                }
            }
        }
        DataTrackingHolder.dataTrackingEventHandler?.notifyEventTracked()
    }
    /**
     * This method validates the event and persists it if required.
     */
    fun trackEvent2(context: Context, event: Event) {
        val eventName= event.name
        try {
            sdkInstance.apply {
                logger.log(
                    message = {
                        "$tag trackEvent() : $event"
                    })
                // && short-circuits, so setSdkFlushState runs only when the SDK is enabled and
                // storage and API calls are allowed.
                if (context.isSdkEnabled(this) && if (isStorageAndApiCallsEnabled(this)) {
                        context.setSdkFlushState(this)
                        true
                    } else {
                        logger.log(message = StorageApiDisabledLog())
                        false
                    }
                ) {
                    val remoteConfig = sdkInstance.remoteConfig
                    val dataTrackingConfig = remoteConfig.dataTrackingConfig
                    val storageProvider =
                        ModuleRegistry.getStorageProvider(context, sdkInstance)
                    val isGdprEnabled = storageProvider.storageConfig().isGdprEnabled
                    val gdprWhitelistEvents = dataTrackingConfig.gdprWhitelistEvent
                    val blackListEvents = dataTrackingConfig.blackListEvents
                    when {
                        // An event is dropped if it is blacklisted, or if GDPR is on and the event
                        // is not whitelisted. For example, with GDPR on and an empty whitelist,
                        // every event is dropped.
                        blackListEvents.contains(event.name) ||
                                (isGdprEnabled && !gdprWhitelistEvents.contains(event.name)) -> {
                            logger.log(
                                logLevel = 3,
                                message = {
                                    "$tag trackEvent() : Cannot track event ${event.name}"
                                })
                            return
                        }
                    }
                    // The event goes to trigger and sync handling before it is persisted.
                    processEvent(context, event)
                    eventCount++
                    EventPersister.persistEvent(context, event, sdkInstance)
                    // Named flush events force an immediate flush without resetting eventCount.
                    if (sdkInstance.remoteConfig.dataTrackingConfig.flushEvents.contains(eventName)) {
                        BatchFlusher.flush(context, sdkInstance)
                    }

                    logger.log(message = { "$tag trackEvent() : Cache counter $eventCount" })
                    val batchCount = dataTrackingConfig.batchCount
                    // With batchCount 30, the 30th counted event triggers a flush and the counter
                    // restarts at 0.
                    if (eventCount == batchCount) {
                        logger.log(
                            message = {
                                "$tag trackEvent() : Batch count reached will flush events"
                            })
                        BatchFlusher.flush(context, sdkInstance)
                        eventCount = 0
                    }
                } else {
                    logger.log(
                        message = {
                            "$tag trackEvent() : Sdk disabled or Storage and Network calls are disabled"
                        })
                }
            }
        } catch (e: Throwable) {
            // Throwable is caught, so errors are logged here instead of reaching the caller.
            sdkInstance.logger.log(
                1, e,
                {
                    "$tag trackEvent() : "
                })
        }
    }

}
