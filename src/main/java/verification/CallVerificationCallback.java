/*
 * Adds a call-based path to SMS verification. When the reply's method is "call", it keeps the
 * digit pattern, reports ttl and nonce, and schedules a timeout task on the handler.
 * completeSmsVerification stops the repository listener and clears its session. It then builds and
 * submits a code from the stored code and pattern, reports mode 4 success and cancels the timeout.
 * Replies with any other method use the parent's SMS flow.
 */
package verification;

import android.os.Handler;

import com.truecaller.android.sdk.clients.VerificationCallback;

import java.util.Map;

import app.context.ContextHolder;

import requests.VerificationData;
import requests.VerificationRepository;

import app.tasks.DispatchRunnable;

public final class CallVerificationCallback extends SmsVerificationCallback {

    @Override
    public void startSmsVerification(Map<String, Object> data) {
        if ("call".equals((String) data.get("method"))) {
            pattern = (String) data.get("pattern");
            Double ttl = (Double) data.get("tokenTtl");
            if (ttl == null) {
                ttl = 40.0;
            }
            VerificationData result = new VerificationData();
            result.put(ttl.toString(), "ttl");
            result.put((String) data.get("requestNonce"), "requestNonce");
            mVerificationCallback.onRequestSuccess(mVerificationMode, result);
            DispatchRunnable task = new DispatchRunnable(this, 13);
            timeoutTask = task;
            // tokenTtl is in seconds, so the default of 40.0 becomes a delay of 40000 ms.
            handler.postDelayed(task, ttl.longValue() * 1000);
            return;
        }
        super.startSmsVerification(data);
    }

    public void completeSmsVerification(boolean force) {
        // Runs when forced or once a pattern is stored. With force and no code or pattern, it only
        // stops listening, clears the session and cancels the timeout.
        if (force || pattern != null) {
            mRepository.stopListening();
            mRepository.clearSession();
            if (!(code == null || pattern == null)) {
                // Each pattern entry is a position counted from the end of the code
                StringBuilder sb = new StringBuilder();
                String[] split = pattern.split(",");
                int length = split.length;
                int i = 0;
                while (i < length) {
                    String position = split[i];
                    String codeValue = code;
                    // Example: code "123456" with pattern "0,2" takes index 5 ('6') and index 3
                    // ('4'), giving "64".
                    sb.append(codeValue.charAt((codeValue.length() - Integer.parseInt(position)) - 1));
                    i++;
                }
                mRepository.submitVerificationCode(sb.toString());
                mVerificationCallback.onRequestSuccess(4, null);
            }
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.removeCallbacks(timeoutTask);
                // Clearing the handler makes any later call skip this cancel step.
                handler = null;
            }
        }
    }

    public Handler handler;
    public String code;

    public DispatchRunnable timeoutTask;

    public String pattern;

    public CallVerificationCallback(VerificationCallback verificationCallback, ContextHolder contextHolder, VerificationRepository repository, Handler handler) {
        super(verificationCallback, repository, contextHolder, 3);
        this.handler = handler;
    }
}
