package appcontext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.truecaller.android.sdk.clients.VerificationCallback;

/**
 * Stand-in for the Truecaller SDK's SMS-code receiver (the SDK is not served; sign-in is not
 * rebuilt): registered for the SMS Retriever's broadcast while a verification waits; the stand-in
 * SDK starts none, so it reports nothing.
 */
public final class SmsReceiver extends BroadcastReceiver {
    private final VerificationCallback callback;

    public SmsReceiver(VerificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
