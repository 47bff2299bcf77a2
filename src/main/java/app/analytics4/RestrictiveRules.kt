/*
 * Keeps in-memory event-parameter rules read from a JSON string in fetched settings, and answers
 * which rule value applies to an event name and parameter name. loadRules must run before lookups
 * can match: it replaces both collections. getMatchedRuleType loops over a copy of
 * restrictiveRules, so a reload during a lookup does not disturb that loop. Both methods return
 * early when o9.a_2.b(this) is true and pass any Throwable to o9.a_2.a.
 */
package app.analytics4

import android.util.Log
import com.facebook.internal.Utility
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveRules {
    /**
     * A plain ArrayList, so lookups copy it before iterating.
     */
    val restrictiveRules: ArrayList<RestrictiveRule> = ArrayList()
    /**
     * Holds each event name whose JSON object has a process_event_name key, whatever its value,
     * even when no rule was stored for it.
     */
    val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    class RestrictiveRule(
        val eventName: String,
        restrictiveParams: HashMap<String, String>
    ) {
        var restrictiveParams: Map<String, String> = restrictiveParams
    }

    var enabled = false

    val tag: String? = RestrictiveRules::class.java.canonicalName


    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (o9.a_2.b(this)) {
            return null
        }
        try {
            try {
                // Example: after loading {"buy":{"restrictive_param":{"email":"x"}}},
                // getMatchedRuleType("buy", "email") returns "x"; a null or unknown event or
                // parameter falls through to null.
                for (rule in ArrayList(restrictiveRules)) {
                    if (rule != null && eventName == rule.eventName) {
                        val keys = rule.restrictiveParams.keys
                        for (key in keys) {
                            if (paramName == key) {
                                return rule.restrictiveParams[key]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(tag, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            o9.a_2.a(this, e)
            return null
        }
    }

    fun loadRules() {
        if (o9.a_2.b(this)) {
            return
        }
        try {
            val settings = j9.v_2.f(t8.v_2.b(), false) ?: return
            val rules = settings.m
            if (rules == null || rules.isEmpty()) {
                return
            }
            // Parsing happens before the clears, so a string that is not a JSON object throws here
            // and keeps the previous rules; a value that is not an object makes getJSONObject
            // throw inside the loop, leaving only the rules added so far.
            val jsonObject = JSONObject(rules)
            restrictiveRules.clear()
            processEventNames.clear()
            for (eventName in jsonObject.keys()) {
                val eventNameJson = jsonObject.getJSONObject(eventName)
                eventNameJson?.let {
                    val restrictiveParamJson = it.optJSONObject("restrictive_param")
                    val restrictiveParams: HashMap<String, String> = HashMap()
                    val rule = RestrictiveRule(
                        eventName,
                        restrictiveParams
                    )
                    // A rule is stored only when it has a restrictive_param object, and its map is
                    // replaced by the result of Utility.convertJSONObjectToStringMap.
                    restrictiveParamJson?.let { param ->
                        rule.restrictiveParams = Utility.convertJSONObjectToStringMap(param)
                        restrictiveRules.add(rule)
                    }
                    if (it.has("process_event_name")) {
                        processEventNames.add(rule.eventName)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings leave the rules as they are.
        } catch (e: Throwable) {
            o9.a_2.a(this, e)
        }
    }
}
