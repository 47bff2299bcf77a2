/*
 * Gathers helpers for a UI and media layer: attribute id arrays for reading styled XML attributes,
 * and a runner that passes a block's exceptions to a handler instead of the caller. It also has a
 * timed trace section that records how long a block took, an argument check, and builders for AVC
 * and HEVC codec strings. runTimedTraceSection wraps its block in SafeWork and times it inside a
 * platform trace section, sending the duration to a tracker when one can be read. The HEVC builder
 * looks up PROFILE_SPACE_LABELS, and both codec builders write their numeric fields in
 * hexadecimal.
 */
package com.google.gson.internal

import android.os.Trace
import android.util.Log
import callbacks.WorkHandler
import com.appsflyer.R
import com.microsoft.clarity.models.LogLevel
import components.ModelOptions
import components.Resettable
import app.media.PlaybackConstants
import kotlin.jvm.internal.Ref.ObjectRef
import safety.Logger
import safety.SafeWork
import telemetry.TelemetryHolder

object g_2 : ObjectConstructor<Any>, Resettable {
    /**
     * A styled-attribute lookup returns values by position in the array it is given, so reordering
     * or inserting an id changes the index at which each value is read.
     */
    @JvmField
    val SELECTABLE_ITEM_BACKGROUND_ATTRS = intArrayOf(android.R.attr.selectableItemBackground, R.attr.selectableItemBackground)
    @JvmField
    val SUMMARY_ATTRS = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, com.ixtania.myplay.activity.R.attr.disableDependentsState, com.ixtania.myplay.activity.R.attr.summaryOff, com.ixtania.myplay.activity.R.attr.summaryOn)
    @JvmField
    val DIALOG_PREFERENCE_ATTRS = intArrayOf(android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, com.ixtania.myplay.activity.R.attr.dialogIcon, com.ixtania.myplay.activity.R.attr.dialogLayout, com.ixtania.myplay.activity.R.attr.dialogMessage, com.ixtania.myplay.activity.R.attr.dialogTitle, com.ixtania.myplay.activity.R.attr.negativeButtonText, com.ixtania.myplay.activity.R.attr.positiveButtonText)
    @JvmField
    val SIMPLE_SUMMARY_PROVIDER_ATTRS = intArrayOf(com.ixtania.myplay.activity.R.attr.useSimpleSummaryProvider)
    @JvmField
    val LIST_PREFERENCE_ATTRS = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, com.ixtania.myplay.activity.R.attr.entries, com.ixtania.myplay.activity.R.attr.entryValues, com.ixtania.myplay.activity.R.attr.useSimpleSummaryProvider)
    @JvmField
    val LIST_PREFERENCE_ENTRY_ATTRS = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, com.ixtania.myplay.activity.R.attr.entries, com.ixtania.myplay.activity.R.attr.entryValues)
    /**
     * Lists platform ids and app-level ids for several of the same names, such as icon and title,
     * so one lookup can read either form of each attribute.
     */
    @JvmField
    val PREFERENCE_ATTRS = intArrayOf(android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, com.ixtania.myplay.activity.R.attr.allowDividerAbove, com.ixtania.myplay.activity.R.attr.allowDividerBelow, com.ixtania.myplay.activity.R.attr.defaultValue, com.ixtania.myplay.activity.R.attr.dependency, com.ixtania.myplay.activity.R.attr.enableCopying, com.ixtania.myplay.activity.R.attr.enabled, com.ixtania.myplay.activity.R.attr.fragment, R.attr.icon, com.ixtania.myplay.activity.R.attr.iconSpaceReserved, com.ixtania.myplay.activity.R.attr.isPreferenceVisible, com.ixtania.myplay.activity.R.attr.key, R.attr.layout, com.ixtania.myplay.activity.R.attr.order, com.ixtania.myplay.activity.R.attr.persistent, com.ixtania.myplay.activity.R.attr.selectable, com.ixtania.myplay.activity.R.attr.shouldDisableView, com.ixtania.myplay.activity.R.attr.singleLineTitle, com.ixtania.myplay.activity.R.attr.summary, R.attr.title, com.ixtania.myplay.activity.R.attr.widgetLayout)
    @JvmField
    val PREFERENCE_LIST_ATTRS = intArrayOf(android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight, com.ixtania.myplay.activity.R.attr.allowDividerAfterLastItem)
    @JvmField
    val PREFERENCE_GROUP_ATTRS = intArrayOf(android.R.attr.orderingFromXml, com.ixtania.myplay.activity.R.attr.initialExpandedChildrenCount, com.ixtania.myplay.activity.R.attr.orderingFromXml)
    @JvmField
    val MAX_SIZE_ATTRS = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight, R.attr.maxHeight, R.attr.maxWidth)
    @JvmField
    val SEEK_BAR_ATTRS = intArrayOf(android.R.attr.layout, android.R.attr.max, com.ixtania.myplay.activity.R.attr.adjustable, com.ixtania.myplay.activity.R.attr.min, com.ixtania.myplay.activity.R.attr.seekBarIncrement, com.ixtania.myplay.activity.R.attr.showSeekBarValue, com.ixtania.myplay.activity.R.attr.updatesContinuously)
    @JvmField
    val SWITCH_PREFERENCE_ATTRS = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.ixtania.myplay.activity.R.attr.disableDependentsState, com.ixtania.myplay.activity.R.attr.summaryOff, com.ixtania.myplay.activity.R.attr.summaryOn, com.ixtania.myplay.activity.R.attr.switchTextOff, com.ixtania.myplay.activity.R.attr.switchTextOn)
    @JvmField
    val SWITCH_PREFERENCE_COMPAT_ATTRS = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.ixtania.myplay.activity.R.attr.disableDependentsState, com.ixtania.myplay.activity.R.attr.summaryOff, com.ixtania.myplay.activity.R.attr.summaryOn, com.ixtania.myplay.activity.R.attr.switchTextOff, com.ixtania.myplay.activity.R.attr.switchTextOn)
    @JvmField
    var cachedInstance: g_2? = null
    @JvmField
    val CODEC_FLAG_BYTES = byteArrayOf(0, 0, 0, 1)
    /**
     * Indexed by HEVC profile space 0 to 3: space 0 adds no letter and space 2 adds "B", while any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    @JvmField
    val PROFILE_SPACE_LABELS = arrayOf("", "A", "B", "C")

    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    override fun create(options: ModelOptions): Any {
        val registrations = options.resolveSet(com.google.mlkit.vision.common.internal.a_2.a_3::class.java)
        return com.google.mlkit.vision.common.internal.a_2(registrations)
    }

    /**
     * Exceptions from logic go to onError, or are dropped if no handler is given; an exception
     * thrown by onError itself is only logged, at error level when logging allows it. onFinally
     * runs on both paths, and anything it throws reaches the caller, as does any Throwable that is
     * not an Exception.
     */
    @JvmStatic
    fun runSafely(logic: () -> Unit, onError: ((Exception) -> Unit)? = null, onFinally: (() -> Unit)? = null) {
        try {
            logic()
        } catch (ex: Exception) {
            if (onError != null) {
                try {
                    onError(ex)
                } catch (innerEx: Exception) {
                    if (Logger.isLoggable(LogLevel.Error)) {
                        Log.e("Clarity", Logger.formatMessage(innerEx.message), innerEx)
                    }
                }
            }
        } finally {
            if (onFinally != null) {
                onFinally()
            }
        }
    }

    @JvmStatic
    fun runTimedTraceSection(logic: () -> Boolean, onError: ((Exception) -> Unit)? = null, workCallback: WorkHandler.Callback? = null, sectionName: String = "Clarity_UIThreadWork"): Boolean {
        // If reading the tracker throws, the work is still timed, but no metric is recorded.
        val metricsTracker = try {
            TelemetryHolder.tracker
        } catch (unused: Exception) {
            null
        }
        val safeWork = SafeWork(logic, false, onError, workCallback)
        try {
            // Begun inside try so that finally closes the section even when the work throws; a
            // begin and its end must pair on the same thread.
            Trace.beginSection(sectionName)
            val result = ObjectRef<Boolean?>()
            val startTime = System.currentTimeMillis()
            result.element = safeWork.invoke()
            // Wall-clock milliseconds, so a start of 1000 and an end of 1012 record 12 under this
            // section name.
            val duration = System.currentTimeMillis() - startTime
            if (metricsTracker != null) {
                metricsTracker.recordDuration(sectionName, duration)
            }
            // Requires SafeWork.invoke to yield a value; a null result throws
            // NullPointerException, and finally still ends the trace section.
            return result.element!!
        } finally {
            Trace.endSection()
        }
    }

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        // Zero or a negative value throws IllegalArgumentException, for example "Expected positive
        // parallelism level, but got 0".
        require(parallelism >= 1) { "Expected positive parallelism level, but got " + parallelism }
    }

    @JvmStatic
    fun buildAvcCodecString(profileIdc: Int, constraintFlags: Int, levelIdc: Int): String {
        // Each field becomes two uppercase hex digits, so profile 100, flags 0 and level 40 give
        // "avc1.640028"; a value above 255 prints more digits.
        return String.format("avc1.%02X%02X%02X", profileIdc, constraintFlags, levelIdc)
    }

    @JvmStatic
    fun buildHevcCodecString(profileSpace: Int, isHighTier: Boolean, profileIdc: Int, compatibilityFlags: Int, constraintFlagsList: IntArray, levelIdc: Int): String {
        val profileSpaceLabel = PROFILE_SPACE_LABELS[profileSpace]
        // The tier is a single letter, H for high tier and L otherwise, written just before the
        // level in the prefix.
        val tierStr = if (isHighTier) 'H' else 'L'
        val builder = StringBuilder(PlaybackConstants.format("hvc1.%s%d.%X.%c%d", profileSpaceLabel, profileIdc, compatibilityFlags, tierStr, levelIdc))
        // Trailing zero constraint bytes are left out of the codec string.
        val activeCount = run {
            // Scans from the end for the last nonzero byte: for [0x90, 0, 0x10, 0, 0, 0] it stops
            // at index 2 and returns 3, while an all-zero or empty array gives 0.
            for (i in constraintFlagsList.indices.reversed()) {
                if (constraintFlagsList[i] != 0) {
                    return@run i + 1
                }
            }
            0
        }
        var idx = 0
        while (idx < activeCount) {
            // Zero bytes before the last nonzero one are kept, so the example above appends
            // ".90.00.10".
            builder.append(String.format(".%02X", constraintFlagsList[idx]))
            idx += 1
        }
        return builder.toString()
    }
}
