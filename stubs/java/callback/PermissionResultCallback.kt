// Stands in for the MoEngage push module's permission callback (not served): the push permission
// screen hands the user's answer (a Boolean, granted or not) to it.
package callback

interface PermissionResultCallback {
    fun onPermissionResult(result: Any?)
}
