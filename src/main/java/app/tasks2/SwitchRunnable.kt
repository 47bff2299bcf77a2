/*
 * Runs one of several unrelated jobs on a thread, chosen by `type`. The meaning of `target`,
 * `arg2` and `arg3` depends on that type, and each branch casts them before it does any work. The
 * branches cover admitting a session controller, delivering a finished session result, updating
 * SDK status or tracking an attribute, running a background data sync, and choosing and showing an
 * in-app nudge. Any type not listed falls through to a `JsInterface` call. The sync branch always
 * reports job completion, and the nudge branch reserves a campaign and its position under a shared
 * lock before it shows anything.
 */
package app.tasks2

import android.content.Context
import `in`.dortarix.hypersdk.core.JsInterface
import attributes.AttributeHandler
import campaign.InAppCampaign
import database.QueryLoggingDatabase
import executors.SessionExecutor
import results.PendingResult
import holders.ValueHolder
import inapp.InAppInstanceProvider
import inapp.campaign.InAppUtils
import inapp.NoEligibleNudgeLog
import inapp.NoNudgeCampaignsLog
import inapp.NudgeDisplayer
import inapp.NudgeFilterStartLog
import inapp.NudgePositionLockedLog
import inapp.NudgeStateTracker
import inapp.PositionCheckLog
import inapp.ShowNudgeErrorLog
import inapp.ShowNudgeStartLog
import inapp.SuitableNudgeLog
import inappmodel.InAppPosition
import logging.Logger
import model.Attribute
import model.JobResult
import model.SdkInstance
import model.SdkStatus
import model.SyncJobMeta
import org.json.JSONObject
import runnables.ControllerTaskRunnable
import session.SessionBase
import session.SessionImpl
import session.SessionResult
import session.SessionServiceStub
import status.SdkStatusHandler
import sync.SyncCompleteLog
import sync.SyncErrorLog
import sync.SyncHelper
import sync.SyncResultLog
import sync.SyncStartLog
import tracking.AttributeTracker

class SwitchRunnable(val target: Any?, val arg2: Any?, val arg3: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val serviceStub = target as SessionServiceStub
                val controller = arg2 as SessionBase.ControllerEntry
                val argument = arg3 as String
                // Nothing happens unless the command checker allows command 50002 for this
                // controller.
                if (serviceStub.commandChecker.isCommandAllowed(50002, controller)) {
                    val sessionImpl = serviceStub.sessionImpl
                    // The controller is tracked first. The task itself waits until the player
                    // holder's ready future completes and then runs on a `SessionExecutor` for
                    // this session.
                    sessionImpl.trackController(controller)

                    sessionImpl.playerHolder.readyFuture().addListener(
                        ControllerTaskRunnable(sessionImpl, controller, argument, 1),
                        SessionExecutor(sessionImpl, 1),
                    )
                }
            }
            2 -> {
                val sessionImpl = target as SessionImpl
                val pendingResult = arg2 as PendingResult
                val controller = arg3 as SessionBase.ControllerEntry

                // If the pending result gives no value, nothing is delivered and the controller
                // gets no callback here.
                val result = SessionImpl.getResultOrNull(pendingResult) as SessionResult?
                if (result != null) {
                    sessionImpl.deliverResult(controller, result)
                }
            }
            3 -> {
                target as QueryLoggingDatabase
                arg2 as String
                arg3 as List<*>
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
            4 -> {
                (target as SdkStatusHandler).updateStatus(arg2 as Context, (arg3 as SdkStatus))
            }

            5 -> {
                val attributeHandler = target as AttributeHandler
                val context = arg2 as Context
                val attribute = arg3 as Attribute
                // A new tracker is built for each call from the handler's SDK instance.
                AttributeTracker(attributeHandler.sdkInstance).trackAttribute(context, attribute)
            }

            6 -> {
                val jobMeta = target as SyncJobMeta
                val syncType = arg2 as String
                val context = arg3 as Context

                try {
                    Logger.print(message = SyncStartLog)
                    // An explicit "CAN_AUTHENTICATE_REQUEST" extra wins over the sync type.
                    // `toBoolean` is true only for "true" in any case, so "false" or "yes" give
                    // false. With no extra, the flag is true only for
                    // "SYNC_TYPE_APP_BACKGROUND_SYNC".
                    val canAuthenticate = jobMeta.jobParameters.extras.getString("CAN_AUTHENTICATE_REQUEST")
                    val canAuthenticateRequest = canAuthenticate?.toBoolean() ?: (syncType == "SYNC_TYPE_APP_BACKGROUND_SYNC")
                    val syncSuccess = SyncHelper.syncData(context, canAuthenticateRequest)
                    Logger.print(message = SyncResultLog(syncSuccess))
                    // A failed sync schedules a retry with the same authentication flag.
                    if (!syncSuccess) {
                        SyncHelper.scheduleRetry(jobMeta, context, canAuthenticateRequest)
                    }
                    // The two periodic sync types are scheduled again whether or not this sync
                    // succeeded.
                    if (syncType == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" || syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") SyncHelper.periodicScheduler.schedule(context, syncType)
                } catch (t: Throwable) {
                    // Any throwable, including from retry or scheduling, is logged at level 1
                    // instead of being passed on.
                    Logger.print(1, t, SyncErrorLog)
                } finally {
                    // `finally` makes sure the job-complete listener hears about the job on every
                    // path, including after an exception.
                    Logger.print(message = SyncCompleteLog)
                    val result = JobResult(jobMeta.jobParameters)
                    jobMeta.jobCompleteListener.jobComplete(result)
                }
            }

            7 -> {
                val context = target as Context
                val sdkInstance = arg2 as SdkInstance
                val inAppPosition = arg3 as InAppPosition

                val nudgeDisplayer = NudgeDisplayer(context, sdkInstance)

                try {
                    nudgeDisplayer.sdkInstance.logger.log(message = ShowNudgeStartLog(nudgeDisplayer))
                    // Nothing is shown unless in-app display is allowed for this SDK instance.
                    // Only then is the current state updated and the cache read.
                    if (InAppUtils.canShowInApp(nudgeDisplayer.context, nudgeDisplayer.sdkInstance)) {
                        InAppUtils.updateCurrentState(nudgeDisplayer.context, nudgeDisplayer.sdkInstance)
                        val repo = InAppInstanceProvider.getCache(nudgeDisplayer.sdkInstance)
                        // For a specific position, only that position's campaigns are candidates.
                        // `ANY` merges the campaigns of every position into one list.
                        val bestCandidates = if (inAppPosition != InAppPosition.ANY) {
                            repo.nudgeCampaigns[inAppPosition] ?: emptyList<InAppCampaign>()
                        } else {
                            repo.nudgeCampaigns.filter { it.value.isNotEmpty() }.flatMap { it.value }
                        }
                        if (bestCandidates.isEmpty()) {
                            nudgeDisplayer.sdkInstance.logger.log(message = NoNudgeCampaignsLog(nudgeDisplayer))
                        } else {
                            val satisfyingCriteria = ValueHolder<InAppCampaign>()
                            // Picks an eligible campaign and reserves its position while holding the lock.
                            synchronized(NudgeStateTracker.lock) {
                                nudgeDisplayer.sdkInstance.logger.log(message = NudgeFilterStartLog(nudgeDisplayer))
                                val newInApp = bestCandidates.filter { campaign ->
                                    val position = campaign.campaignMeta.position
                                    // A campaign stays only if its position is not showing now,
                                    // was not already shown for the current activity, and its id
                                    // is not already being processed.
                                    if (!NudgeStateTracker.isPositionShowing(position)) {
                                        Logger.print(message = PositionCheckLog(position))
                                        val activityName = NudgeStateTracker.getCurrentActivityName()
                                        val shownPositions = NudgeStateTracker.shownPositions[activityName]
                                        if (shownPositions == null || !shownPositions.contains(position)) {
                                            campaign.campaignMeta.campaignId !in repo.processingNudges
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                }
                                if (newInApp.isEmpty()) {
                                    nudgeDisplayer.sdkInstance.logger.log(message = NoEligibleNudgeLog(nudgeDisplayer))
                                    return
                                }
                                // If no campaign is selected, the run ends without reserving
                                // anything.
                                val bestCampaign = nudgeDisplayer.selectCampaign(newInApp) ?: return
                                satisfyingCriteria.value = bestCampaign
                                val position = bestCampaign.campaignMeta.position ?: return
                                // The campaign id is marked as processing and its position as
                                // showing before the lock is released. Later runs then filter both
                                // out.
                                repo.addProcessingNudge((satisfyingCriteria.value as InAppCampaign).campaignMeta.campaignId)
                                NudgeStateTracker.addShowingPosition(position)
                                nudgeDisplayer.sdkInstance.logger.log(message = NudgePositionLockedLog(nudgeDisplayer))
                            }
                            nudgeDisplayer.sdkInstance.logger.log(message = SuitableNudgeLog(nudgeDisplayer, satisfyingCriteria))
                            // If no payload is fetched, the campaign id is taken out of the
                            // processing set so later runs can consider it again.
                            val rules = nudgeDisplayer.fetchPayload(satisfyingCriteria.value as InAppCampaign, null)
                            if (rules == null) {
                                repo.removeProcessingNudge((satisfyingCriteria.value as InAppCampaign).campaignMeta.campaignId)
                            } else {
                                // Campaigns handled by the controller are displayed through it.
                                // Any other campaign is built and shown by the displayer's view
                                // handler.
                                InAppInstanceProvider.getController(nudgeDisplayer.sdkInstance).notifyNudgeDisplay(nudgeDisplayer.context)
                                if (InAppUtils.isControllerCampaign(satisfyingCriteria.value as InAppCampaign)) {
                                    InAppInstanceProvider.getController(nudgeDisplayer.sdkInstance).displayCampaign(nudgeDisplayer.context, satisfyingCriteria.value as InAppCampaign, rules, null)
                                } else {
                                    nudgeDisplayer.inAppController.viewHandler.buildAndShow(nudgeDisplayer.context, satisfyingCriteria.value as InAppCampaign, rules)
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Any failure while choosing or showing a nudge is logged at level 1 and is
                    // not passed on.
                    nudgeDisplayer.sdkInstance.logger.log(1, t, ShowNudgeErrorLog(nudgeDisplayer))
                }
            }

            else -> {
                // Every type other than 1 to 7 ends here, with `target`, `arg2` and `arg3` read as
                // a `JsInterface`, a `JSONObject` and a `String`.
                JsInterface.b(target as JsInterface, arg2 as JSONObject, arg3 as String)
            }
        }
    }
}
