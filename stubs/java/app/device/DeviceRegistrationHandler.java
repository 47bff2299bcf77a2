// Stands in for MoEngage's device registration (MoEngage Android SDK, not served): the tag and
// the in-progress flag its log messages read. MoEngage's servers are not rebuilt, so no device
// add is ever in progress.
package app.device;

public final class DeviceRegistrationHandler {
    public final String tag = "Core_DeviceRegistrationHandler";
    public boolean deviceAddInProgress;
}
