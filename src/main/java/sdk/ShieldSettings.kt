package sdk

/** The Facebook SDK's settings, under the name the crash shield's upload and the SDK's tasks import. */
typealias ShieldSettings = settings.ShieldSettings
