/*
 * Pairs a fixed record id with a JSON payload that may be replaced later.
 */
package storage

import org.json.JSONObject

class PayloadRecord(val recordId: Long, var payload: JSONObject)
