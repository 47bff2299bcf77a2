/*
 * Handles the reply to an installation verification in mode 5, with retry enabled. A reply that
 * holds accessToken is reported with the token and request nonce. The repository is then asked to
 * create a profile from that token and the stored TrueProfile. A reply without the token reports
 * code 1. retryRequest reissues verifyInstallation with the stored installation id and model.
 */
package verification;

import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.clients.VerificationCallback;
import com.truecaller.android.sdk.models.VerifyInstallationModel;

import java.util.Map;

import requests.VerificationData;
import requests.VerificationRepository;

public final class InstallationVerificationCallback extends BaseVerificationCallback<Map<String, Object>> {

    @Override
    public void retryRequest() {
        String id = installationId;
        VerifyInstallationModel model = installationModel;
        // Passing this callback keeps its retryEnabled flag, which the base class has already
        // cleared, so at most one retry happens.
        mVerifier.verifyInstallation(id, model, this);
    }

    @Override
    public void onSuccess(Map map) {
        Map data = map;
        if (data.containsKey("accessToken")) {
            String accessToken = (String) data.get("accessToken");
            VerificationData result = new VerificationData();
            result.put(accessToken, "accessToken");
            result.put((String) data.get("requestNonce"), "requestNonce");
            mVerificationCallback.onRequestSuccess(mVerificationMode, result);
            mVerifier.createProfile(accessToken, mProfile);
            return;
        }
        mVerificationCallback.onRequestFailure(mVerificationMode, new TrueException(1, "Unknown error"));
    }

    public InstallationVerificationCallback(String installationId, VerifyInstallationModel installationModel, VerificationCallback verificationCallback, TrueProfile trueProfile, VerificationRepository repository) {
        super(verificationCallback, true, 5);
        this.mProfile = trueProfile;
        this.mVerifier = repository;
        this.installationId = installationId;
        this.installationModel = installationModel;
    }

    public final VerifyInstallationModel installationModel;
    public final VerificationRepository mVerifier;
    public final TrueProfile mProfile;
    public final String installationId;
}
