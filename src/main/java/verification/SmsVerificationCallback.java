/*
 * Handles the reply that starts SMS verification, with retry disabled and a mode chosen by the
 * caller. Status 0 stores the verification token and starts SMS verification. Status 1 asks the
 * repository for the verified profile using the returned nonce and access token. Any other status
 * reports code 1. startSmsVerification reports ttl and nonce in mode 1. If the context is still
 * held, it then starts the SMS Retriever and registers an SmsReceiver for the SMS_RETRIEVED
 * broadcast.
 */
package verification;

import android.content.IntentFilter;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.clients.VerificationCallback;

import java.util.Map;

import app.context.ContextHolder;

import appcontext.SmsReceiver;

import requests.VerificationData;
import requests.VerificationRepository;

public class SmsVerificationCallback extends BaseVerificationCallback<Map<String, Object>> {

    @Override
    public final void retryRequest() {
    }

    @Override
    public final void onSuccess(Map map) {
        Map data = map;
        // status is cast to Double, so the reply must carry it as a number.
        Double status = (Double) data.get("status");
        double doubleValue = status.doubleValue();
        VerificationRepository repository = mRepository;
        // Status 0: a code has to be verified; status 1: already verified
        if (doubleValue == 0.0) {
            String verificationToken = (String) data.get("verificationToken");
            System.currentTimeMillis();
            repository.setVerificationToken(verificationToken);
            startSmsVerification(map);
        } else if (status.doubleValue() == 1.0d) {
            String accessToken = (String) data.get("accessToken");
            repository.fetchVerifiedProfile((String) data.get("requestNonce"), accessToken, mVerificationCallback);
        } else {
            mVerificationCallback.onRequestFailure(mVerificationMode, new TrueException(1, "Unknown error"));
        }
    }

    public void startSmsVerification(Map<String, Object> data) {
        Double ttl = (Double) data.get("tokenTtl");
        if (ttl == null) {
            // The default ttl is 300 seconds, reported as the string "300.0".
            ttl = 300.0;
        }
        VerificationData result = new VerificationData();
        result.put(ttl.toString(), "ttl");
        result.put((String) data.get("requestNonce"), "requestNonce");
        mVerificationCallback.onRequestSuccess(1, result);
        if (contextHolder.contextRef.get() != null) {
            SmsRetriever.getClient(contextHolder.contextRef.get()).startSmsRetriever();
            contextHolder.contextRef.get().registerReceiver(new SmsReceiver(mVerificationCallback), new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
    }

    public SmsVerificationCallback(VerificationCallback verificationCallback, VerificationRepository repository, ContextHolder contextHolder, int verificationMode) {
        super(verificationCallback, false, verificationMode);
        mRepository = repository;
        this.contextHolder = contextHolder;
    }

    public final VerificationRepository mRepository;
    public final ContextHolder contextHolder;
}
