// Stands in for a log message of the MoEngage push module's click handler (push base, not served,
// R8 name): a click that is not handled while the SDK is disabled.
package ym

class u_2(private val handler: w_2) : () -> String {
    override fun invoke() = "PushBase_PushClickHandler onClick() : SDK disabled, click not handled"
}
