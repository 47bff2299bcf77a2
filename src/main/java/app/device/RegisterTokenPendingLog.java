/*
 * Kotlin Function0 whose invoke passes a new StringBuilder, the owning handler's tag and a fixed
 * message to p_2.c, reporting a pending registerToken request or one already in progress.
 */
package app.device;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class RegisterTokenPendingLog extends LambdaBase implements Function0 {

    public final DeviceRegistrationHandler owner;

    public RegisterTokenPendingLog(DeviceRegistrationHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.tag, " registerToken() : pending or Another request already in progress");
    }
}
