/*
 * Watches the reply to a profile post and retries the post once on an internal service error. Only
 * error bodies are read. Gson parses them into a Map, and the message is taken from a string
 * "message" entry, else from the first string in an "errors" list, else "Unknown error". When the
 * message matches and retry is still allowed, the flag is cleared and postProfile is called again
 * with the same nonce, profile and this callback. Successful replies and transport failures cause
 * no action.
 */
package verification;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.truecaller.android.sdk.TrueProfile;

import java.util.List;
import java.util.Map;

import http.HttpResponse;
import http.RequestCall;
import http.RequestCallback;

import org.json.JSONObject;

import requests.VerificationRepository;

import transport.HttpBody;

public final class ProfileFetchCallback implements RequestCallback<JSONObject> {

    @Override
    public final void onResponse(RequestCall<JSONObject> call, HttpResponse<JSONObject> response) {
        if (response != null) {
            HttpBody errorBody = response.errorBody;
            if (errorBody != null) {
                String message;
                try {
                    Map map = new Gson().fromJson(errorBody.charStream(), Map.class);
                    if (map != null) {
                        // A "message" entry that is present but not a string becomes "Unknown
                        // error"; the errors list is not consulted.
                        if (map.containsKey("message")) {
                            Object obj = map.get("message");
                            if (obj instanceof String) {
                                message = (String) obj;
                            } else {
                                message = "Unknown error";
                            }
                        } else {
                            message = "Unknown error";
                            // Example: {"errors":["x"]} gives "x", while {"errors":[]} or
                            // {"errors":[1]} stays "Unknown error".
                            if (map.containsKey("errors")) {
                                Object errors = map.get("errors");
                                if (errors instanceof List) {
                                    List list = (List) errors;
                                    if (!list.isEmpty()) {
                                        Object first = list.get(0);
                                        if (first instanceof String) {
                                            message = (String) first;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        message = "Unknown error";
                    }
                } catch (JsonIOException | JsonSyntaxException e) {
                    message = "Unknown error";
                }
                // This match is case-sensitive, and clearing the flag first limits the retries to
                // one.
                if (retryEnabled && "internal service error".equals(message)) {
                    retryEnabled = false;
                    mRepository.postProfile(requestNonce, mProfile, this);
                }
            }
        }
    }

    @Override
    public final void onFailure(RequestCall<JSONObject> call, Throwable throwable) {
    }

    public ProfileFetchCallback(String requestNonce, TrueProfile trueProfile, VerificationRepository repository) {
        this.requestNonce = requestNonce;
        mProfile = trueProfile;
        mRepository = repository;
        // Starts with one retry allowed.
        retryEnabled = true;
    }

    public final VerificationRepository mRepository;
    public final TrueProfile mProfile;
    public boolean retryEnabled;
    public final String requestNonce;
}
