// Stands in for the MoEngage SDK's cards JSON helper (cards module, not served): a card's stats as
// the JSON CardMarshaller stores, under the keys it reads back.
package cardutils

import cardmodels.CardStats
import org.json.JSONObject

fun CardStats.toJson(): JSONObject = JSONObject()
    .put("localShowCount", localShowCount)
    .put("isClicked", isClicked)
    .put("firstReceived", firstReceived)
    .put("firstSeen", firstSeen)
    .put("totalShowCount", totalShowCount)
