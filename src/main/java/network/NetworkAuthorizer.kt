package network

/** The marketing SDK's device authorization for network calls: its [sdkInstance] runs the authorization job. */
class NetworkAuthorizer(@JvmField val sdkInstance: Instance) {
    /** The instance as the authorizer uses it: its task handler runs jobs. */
    class Instance(@JvmField val taskHandler: java.util.concurrent.Executor)
}
