package remoteconfig

/* The log messages of the remote-config sync (DispatchTask kind 17). */

internal class SyncStartMessage(private val handler: RemoteConfigHandler) : () -> String {
    override fun invoke() = "Core_RemoteConfigHandler syncConfig() : "
}

internal class BlankInstanceIdMessage(private val handler: RemoteConfigHandler) : () -> String {
    override fun invoke() = "Core_RemoteConfigHandler syncConfig() : app id is blank"
}

internal class SyncProceedMessage(private val handler: RemoteConfigHandler) : () -> String {
    override fun invoke() = "Core_RemoteConfigHandler syncConfig() : loading the config"
}

internal class SyncSkippedMessage(private val handler: RemoteConfigHandler) : () -> String {
    override fun invoke() = "Core_RemoteConfigHandler syncConfig() : SDK not initialised"
}

internal class SyncFailedMessage(private val handler: RemoteConfigHandler) : () -> String {
    override fun invoke() = "Core_RemoteConfigHandler syncConfig() : "
}
