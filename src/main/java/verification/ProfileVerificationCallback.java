/*
 * Completes a profile fetch in mode 6. The returned TrueProfile is stamped with the stored access
 * token and request nonce, then passed to the callback under "profile". retryRequest refetches
 * with the same token and this callback, so the cleared retry flag limits it to one retry.
 */
package verification;

import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.clients.VerificationCallback;

import requests.VerificationData;
import requests.VerificationRepository;

public final class ProfileVerificationCallback extends BaseVerificationCallback<TrueProfile> {

    @Override
    public void retryRequest() {
        mRepository.fetchProfile(accessToken, this);
    }

    @Override
    public void onSuccess(TrueProfile trueProfile) {
        TrueProfile profile = trueProfile;
        // The received profile object is itself modified before it is handed on.
        profile.accessToken = accessToken;
        profile.requestNonce = requestNonce;
        VerificationData data = new VerificationData();
        data.put(profile, "profile");
        mVerificationCallback.onRequestSuccess(mVerificationMode, data);
    }

    public ProfileVerificationCallback(String requestNonce, String accessToken, VerificationCallback verificationCallback, VerificationRepository repository) {
        super(verificationCallback, true, 6);
        this.accessToken = accessToken;
        this.mRepository = repository;
        this.requestNonce = requestNonce;
    }

    public final String accessToken;
    public final VerificationRepository mRepository;
    public final String requestNonce;
}
