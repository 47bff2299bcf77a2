// Stands in for the MoEngage SDK's campaign context (in-app module, not served): the campaign's
// context that a campaign payload carries.
package context

import org.json.JSONObject

class CampaignContext(val payload: JSONObject)
