// Stands in for a log message of the MoEngage push module's click handler (push base, not served,
// R8 name): a click whose handling failed.
package ym

class v_2(private val handler: w_2) : () -> String {
    override fun invoke() = "PushBase_PushClickHandler onClick() : "
}
