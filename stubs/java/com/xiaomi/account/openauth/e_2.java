// Stands in for the Xiaomi account open-auth SDK's pending result (not served; a sign-in service is
// not rebuilt), under the R8 name its caller uses. Xiaomi sign-in is absent here: every result ends
// as cancelled, as when the user leaves the Xiaomi sign-in.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public final class e_2<V> {
    /** The result, once there; here always cancelled. */
    public V a() throws IOException, OperationCanceledException {
        throw new OperationCanceledException("no Xiaomi sign-in on this device");
    }
}
