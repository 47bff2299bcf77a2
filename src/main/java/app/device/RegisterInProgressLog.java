/*
 * Kotlin Function0 whose invoke passes a new StringBuilder, the owning handler's tag and a fixed
 * message to p_2.c, reporting that device add is already in progress so no further call is made.
 */
package app.device;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class RegisterInProgressLog extends LambdaBase implements Function0 {
    public final DeviceRegistrationHandler owner;

    public RegisterInProgressLog(DeviceRegistrationHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.tag,
                " registerDevice() : Device add is already in progress, will not make another call.");
    }
}
