package com.moengage.core.manager;

import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.model.OptionalValue;
import com.moengage.core.manager.model.TimedValue;
import com.moengage.core.manager.utils.TimeUtils;

import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Support class defines evaluation methods for core.
 *
 */
public class CoreEvaluator {

    private static final String TAG = "Core_MoECoreEvaluator";

    /**
     * Checks whether the current time falls within the given time window
     *
     * @param startTime start time as HHmm
     * @param endTime end time as HHmm
     * @param curHours current hour
     * @param curMinutes current minutes
     * @return true if current hour:minutes falls between start and end time window else false
     */
    public boolean isWithinTimeWindow(long startTime, long endTime, int curHours, int curMinutes) {
        // -1 means unset; 0 to 0 or equal start and end count as no window at all, never as a full
        // day.
        if (endTime == -1 || startTime == -1 || (startTime == 0 && endTime == 0) || endTime == startTime)
            return false;

        int startHour = 0, startMins = 0, endHour = 0, endMins = 0;

        // Times are HHmm, so 2230 splits into hour 22 and minute 30; zero stays 00:00.
        if (startTime != 0) {
            startHour = (int) startTime / 100;
            startMins = (int) startTime % 100;
        }
        if (endTime != 0) {
            endHour = (int) endTime / 100;
            endMins = (int) endTime % 100;
        }
        // Window crosses midnight, e.g. 2200 to 0600: any hour after 22 or before 6 is inside, and
        // the boundary hours check minutes.
        if (startHour > endHour) {
            if (startHour < curHours || endHour > curHours) {
                return true;
            } else if (startHour == curHours) {
                if (curMinutes >= startMins)
                    return (true);
                else
                    return (false);
            } else if (endHour == curHours) {
                if (curMinutes <= endMins)
                    return (true);
                else
                    return (false);
            }
        } else if (startHour < endHour) {
            if (curHours > startHour && curHours < endHour) {
                return true;
            } else if (startHour == curHours) {
                if (curMinutes >= startMins)
                    return (true);
            } else if (endHour == curHours) {
                if (curMinutes <= endMins)
                    return (true);
            }
        } else if (startHour == endHour) {
            if (curHours == startHour && curMinutes >= startMins
                    && curMinutes <= endMins) {
                return true;
            }
        }
        return (false);
    }

    /**
     * Check the passed value is within the expiry time window
     *
     * @param timedValue    {@link TimedValue} containing the value
     * @param referenceTime reference time
     * @return true if the value is present and at most 3 seconds old
     */
    public boolean isRecentValue(TimedValue timedValue, long referenceTime) {
        if (timedValue == null) {
            return false;
        }

        if (!OptionalValue.isPresent(timedValue.value)) {
            return false;
        }
        // Age is in whole seconds after integer division, so up to 3999 ms old still counts as
        // recent.
        long expiryInterval = 3;
        return (referenceTime - TimeUtils.toDate(timedValue.timestamp).getTime()) / 1000 <= expiryInterval;
    }

    /**
     * Checks given {@code expiryInterval} is lapsed from the provided {@code timestamp} and
     * current time(real time)
     *
     * @param timeStamp      starting time
     * @param expiryInterval application interval
     * @param currentTime    reference time
     * @return true if already lapsed else false
     */
    public boolean isExpired(long timeStamp, long expiryInterval, long currentTime) {
        // Strictly less than: at exactly timestamp plus interval the value is not yet expired.
        return (timeStamp + expiryInterval) < currentTime;
    }

    /**
     * @param previousValue previous value of attribute
     * @param currentValue  Current value of attribute
     * @return {@code true} if attribute value has changed else {@code false}
     */
    public boolean hasValueChanged(OptionalValue previousValue, OptionalValue currentValue) {
        // Both present is reported as changed only when the values differ.
        if (OptionalValue.isPresent(previousValue) && OptionalValue.isPresent(currentValue))
            return !previousValue.value.equals(currentValue.value);
        else if (OptionalValue.isPresent(previousValue) && !OptionalValue.isPresent(currentValue))
            return true;
        else if (!OptionalValue.isPresent(previousValue) && OptionalValue.isPresent(currentValue))
            return true;

        // Reached only when both are absent.
        return !previousValue.equals(currentValue);
    }

    /**
     * checks whether payload contains key "N_I_E" and its value.
     * If not present or present and value equal to zero return true
     * else false
     *
     * @param payload
     * @return true if is interactive type else false
     */
    public boolean isInteractiveEvent(String payload) {
        try {
            JSONObject eventJson = new JSONObject(payload);
            // A missing key or a value of 0 means interactive; invalid JSON is logged and also
            // treated as interactive.
            if (eventJson.has("N_I_E")
                    && eventJson.getInt("N_I_E") != 0) {
                return false;
            }
        } catch (Exception e) {
            Logger2.error(TAG + " isInteractiveEvent() : Exception: ", e);
        }
        return true;
    }

    /**
     * validates if passed uniqueId matches any regular expression pattern.
     *
     * @param identifiers
     * @param uniqueId
     * @return true if passed uniqueiId is valid such that no match found with passed patterns
     * else false
     */
    public boolean isValidUniqueId(Set<String> identifiers, String uniqueId) {
        // No patterns means every id is valid.
        if (identifiers == null) {
            return true;
        }
        try {
            for (String regex : identifiers) {
                // Pattern.matches needs the whole id to match, not a part of it; a bad regex or
                // null id stops the loop and the id is treated as valid.
                if (Pattern.matches(regex, uniqueId)) {
                    return false;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG + " isValidUniqueId() : Exception: ", e);
        }
        return true;
    }

    /**
     * checks if object in exclusion list or not
     *
     * @param key
     * @param set exclusion list
     * @return false if object is in exclusion list
     */
    public boolean isNotInExclusionList(String key, Set<String> set) {
        // A null or empty set excludes nothing.
        return set == null || set.isEmpty() || (!set.contains(key));
    }
}
