/*
 * Kotlin Function0 whose invoke passes a new StringBuilder, the owning handler's tag and a
 * registerDevice prefix to p_2.c; the message carries no error detail.
 */
package app.device;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class RegisterDeviceErrorLog extends LambdaBase implements Function0 {
    public final DeviceRegistrationHandler owner;

    public RegisterDeviceErrorLog(DeviceRegistrationHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.tag, " registerDevice() : ");
    }
}
