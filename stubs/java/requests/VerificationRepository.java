package requests;

import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.clients.VerificationCallback;
import com.truecaller.android.sdk.models.VerifyInstallationModel;

import http.RequestCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Truecaller SDK's verification requests (the SDK is not served; sign-in is not
 * rebuilt): the calls its verification callbacks (verification/*) make. Nothing implements it: the
 * stand-in SDK is never usable, so no verification starts.
 */
public interface VerificationRepository {
    void setVerificationToken(String token);

    void fetchVerifiedProfile(String requestNonce, String accessToken, VerificationCallback callback);

    void fetchProfile(String accessToken, RequestCallback<TrueProfile> callback);

    void verifyInstallation(String installationId, VerifyInstallationModel model, RequestCallback<Map<String, Object>> callback);

    void createProfile(String accessToken, TrueProfile profile);

    void postProfile(String requestNonce, TrueProfile profile, RequestCallback<JSONObject> callback);

    void submitVerificationCode(String code);

    void stopListening();

    void clearSession();
}
