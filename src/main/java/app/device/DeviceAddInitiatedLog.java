/*
 * Kotlin Function0 whose invoke returns an initiateDeviceAdd message with the owner's tag and
 * deviceAddInProgress flag.
 */
package app.device;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class DeviceAddInitiatedLog extends LambdaBase implements Function0 {

    public final DeviceRegistrationHandler owner;

    public DeviceAddInitiatedLog(DeviceRegistrationHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        DeviceRegistrationHandler owner = this.owner;
        // The flag is read when invoke runs, not when this object is built.
        return owner.tag + " initiateDeviceAdd() : Device add call initiated: " + owner.deviceAddInProgress;
    }
}
