/*
 * Zero-argument function whose result is p_2.c applied to a new StringBuilder, the owner's tag and
 * the bare updatePushPermissionRequestCount() prefix.
 */
package app.campaign.migration;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambda.LambdaBase;

public final class PushPermissionLog extends LambdaBase implements Function0 {
    public final PushPermissionManager owner;

    public PushPermissionLog(final PushPermissionManager owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), this.owner.tag, " updatePushPermissionRequestCount() : ");
    }
}
