/*
 * Kotlin Function0 whose invoke passes a new StringBuilder, the owning handler's tag and a fixed
 * retrying-device-add message to p_2.c and returns the result.
 */
package app.device;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class RetryDeviceAddLog extends LambdaBase implements Function0 {
    public final DeviceRegistrationHandler owner;

    public RetryDeviceAddLog(DeviceRegistrationHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.tag, " initiateDeviceAdd() : retrying device add.");
    }
}
