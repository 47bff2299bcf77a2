/*
 * Decides whether an incoming event satisfies a campaign's trigger and whether a campaign may be
 * displayed right now. evaluateTriggerForEvent picks the trigger conditions that match the event
 * by name and hands each to evaluateCondition, which runs the condition's attribute filter against
 * the enriched event attributes. isCampaignEligibleForDisplay is separate: it runs a fixed
 * sequence of checks and returns the first failing DisplayStatus, or SUCCESS. For nudges it reads
 * the on-screen nudge state shared through InAppPreferences, and it reads blocked screens from the
 * instance's remote config.
 */
package inapp.campaign

import campaign.payload.GlobalState
import core.Event
import app.filter.FilterEvaluator as ConditionEvaluator
import model.SdkInstance
import model.Condition
import model.InAppCampaign
import model.Trigger
import org.json.JSONObject
import types.DisplayStatus
import java.util.Collections

internal class CampaignEvaluator(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_7.1.4_Evaluator"

    /**
     * Returns true as soon as any condition whose eventName equals the event's name passes, and
     * skips conditions for other events. For example, with conditions for "A" and "B" and event
     * "B", only the "B" condition is evaluated, and a trigger with no same-named condition yields
     * false.
     */
    fun evaluateTriggerForEvent(trigger: Trigger, event: Event, enrichAttribute: JSONObject): Boolean {
        try {
            sdkInstance.logger.log {  "$tag evaluateTriggerForEvent() : Event - $event" }
            sdkInstance.logger.log {  "$tag evaluateTriggerForEvent() : Trigger - $trigger" }
            for (condition in trigger.conditions) {
                if (condition.eventName == event.eventName) {
                    if(evaluateCondition(condition, enrichAttribute)){
                        return true
                    }
                }
            }
            sdkInstance.logger.log {  "$tag evaluateTriggerForEvent() : Trigger condition not met for provided event" }
            return false
        } catch (e: Throwable) {
            // Any exception, including one from the filter evaluator, is logged at level 1 and the
            // trigger is treated as not met.
            sdkInstance.logger.log(1, e) { "$tag evaluateTriggerForEvent() : " }
        }
        return false
    }

    fun evaluateCondition(condition: Condition, eventAttributes: JSONObject): Boolean {
        try {
            sdkInstance.logger.log {  "$tag evaluateTriggerCondition() : Attribute for evaluation: $eventAttributes" }
            // A condition with no attributes, or with an empty attribute object, matches any event
            // attributes.
            val attributeToConditionEvaluate = condition.attributes ?: return true
            if (attributeToConditionEvaluate.length() != 0) {
                // The condition's attributes act as the filter, and eventAttributes are the data
                // tested against it.
                val evaluator = ConditionEvaluator(attributeToConditionEvaluate, eventAttributes)
                return evaluator.matches()
            }
            return true
        } catch (e: Throwable) {
            // A thrown error gives false, unlike null or empty filters, which give true.
            sdkInstance.logger.log(1, e) { "$tag evaluateCondition() : " }
        }
        return false
    }


    /**
     * The checks run in a fixed order, and the first one that fails decides the returned status.
     * When several rules fail, the caller only sees the earliest of them, so reordering the checks
     * changes which status is reported.
     */
    fun isCampaignEligibleForDisplay(
            inAppCampaign: InAppCampaign,
            contextList: Set<String>?,
            currentActivityName: String,
            globalState: GlobalState,
            screenOrientation: Int,
            isAppHavingNotificationPermission: Boolean
    ): DisplayStatus {

        val inAppMeta = inAppCampaign.meta
        val campaignState = inAppCampaign.state
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Evaluating: ${inAppMeta.campaignId}\n Campaign meta: $inAppMeta \n State: $campaignState" }

        // These checks apply only to nudges and depend on the shared InAppPreferences state of
        // nudges already on screen.
        if (inAppMeta.inAppType == "NON_INTRUSIVE") {
            // at most 3 nudges may be on screen at once
            if (InAppPreferences.shownNudges.size >= 3) {
                sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: Max nudges display limit has reached." }
                return DisplayStatus.MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED
            }
            sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Max nudges display on screen check passed" }
            val position = inAppMeta.position
            if (InAppPreferences.isNudgePositionTaken(position)) {
                sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: Another nudge is already shown in position: ${inAppMeta.position}." }
                return DisplayStatus.NUDGE_POSITION_UNAVAILABLE
            }
            sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Position availability check passed for position: ${inAppMeta.position}" }
        }
        // template type 2 asks for the notification permission
        if (inAppMeta.templateType == 2 && isAppHavingNotificationPermission) {
            sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: The App already has Notification permission." }
            return DisplayStatus.CAMPAIGN_PURPOSE_SERVED
        }

        val supportedOrientations = inAppMeta.supportedOrientations
        if (!isOrientationSupported(screenOrientation, supportedOrientations)) {
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} current screen orientation: $screenOrientation supported orientations : ${inAppMeta.supportedOrientations} reason: in-app is not supported on current orientation." }
            return DisplayStatus.ORIENTATION_NOT_SUPPORTED
        }

        val blockedActivities: Set<String> = sdkInstance.remoteConfig.inAppConfig.blockedActivities
        // The activity name must equal an entry exactly to be blocked.
        if (blockedActivities.contains(currentActivityName)) {
            sdkInstance.logger.log(3) { "$tag  isCampaignEligibleForDisplay() : $currentActivityName is in blocked activities" }
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: in-app blocked on screen." }
            return DisplayStatus.BLOCKED_ON_SCREEN
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : InApp Blocked on screen check passed." }

        // Worked example: lastShowTime 1000 plus globalDelay 300 gives 1300, so at currentTime
        // 1200 the campaign fails with GLOBAL_DELAY unless bypassGlobalDelay is set. At 1300 or
        // later it passes.
        val minimumDelay = globalState.lastShowTime + globalState.globalDelay
        val currentTime = globalState.currentDeviceTime
        val displayRules = inAppMeta.displayRules
        if (minimumDelay > currentTime && !displayRules.limits.bypassGlobalDelay) {
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: global delay failure" }
            return DisplayStatus.GLOBAL_DELAY
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Global minimum delay check passed." }

        val expiryTime = inAppMeta.expiry
        // An expiry equal to currentTime still passes, because only a strictly earlier expiry
        // fails.
        if (expiryTime < currentTime) {
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: meta.campaignId reason: campaign expired" }
            return DisplayStatus.EXPIRY
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Campaign expiry check passed." }

        val showOnlyIn = inAppMeta.showOnlyIn
        val showOnlyScreen = showOnlyIn.screen.activityName
        // A null activityName means the campaign is not tied to any screen.
        if (showOnlyScreen != null && showOnlyScreen != currentActivityName) {
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: cannot show in-app on this screen" }
            return DisplayStatus.INVALID_SCREEN
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay() : Show only in screen check has passed" }

        val showOnlyContexts = showOnlyIn.screen.contexts
        // Null or empty contexts mean no context restriction. Otherwise a null contextList fails
        // without logging, and a non-null one must share at least one entry with showOnlyContexts.
        if (!showOnlyContexts.isNullOrEmpty()) {
            if (contextList == null) {
                return DisplayStatus.INVALID_CONTEXT
            }
            if (Collections.disjoint(contextList, showOnlyContexts)) {
                sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: current contextList not as" }
                return DisplayStatus.INVALID_CONTEXT
            }
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay(): Context check has passed." }


        val maxTimesToShow = displayRules.limits.maxCount

        // A maxCount of 0 or less means unlimited. With maxCount 3, a count of 3 already fails
        // with MAX_COUNT.
        if (maxTimesToShow > 0 && campaignState.count >= maxTimesToShow) {
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId}reason: already shown max times" }
            return DisplayStatus.MAX_COUNT
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay(): Max count check passed." }


        // With lastShown 500 and minDelay 100, the campaign is held back while currentTime is
        // below 600. Exactly 600 passes.
        val timeAllowedBetweenCampaign = campaignState.lastShown + displayRules.limits.minDelay
        if (timeAllowedBetweenCampaign > currentTime) {
            sdkInstance.logger.log(3) { "$tag isCampaignEligibleForDisplay() : Cannot show campaign: ${inAppMeta.campaignId} reason: minimum delay between same campaign" }
            return DisplayStatus.CAMPAIGN_DELAY
        }
        sdkInstance.logger.log { "$tag isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed." }
        return DisplayStatus.SUCCESS
    }
}
