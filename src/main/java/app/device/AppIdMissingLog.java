/*
 * Kotlin Function0 whose invoke passes a new StringBuilder, the owning handler's tag and a fixed
 * missing-app-ID message to p_2.c and returns the result.
 */
package app.device;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class AppIdMissingLog extends LambdaBase implements Function0 {
    public final DeviceRegistrationHandler owner;

    public AppIdMissingLog(DeviceRegistrationHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.tag, " deviceAdd() : App Id not present, cannot make API request.");
    }
}
