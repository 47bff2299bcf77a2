// Stands in for the MoEngage inbox's table schema (not served): the MESSAGES columns in the order
// the tree's MarshallingHelper reads them.
package schema

object InboxColumns {
    val PROJECTION = arrayOf("_id", "gtime", "msg", "msgclicked", "msgttl", "msg_tag", "campaign_id")
}
