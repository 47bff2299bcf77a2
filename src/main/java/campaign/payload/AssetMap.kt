/*
 * Wraps a string-to-string map of assets as one immutable holder.
 */
package campaign.payload

class AssetMap(val assets: Map<String, String>)
