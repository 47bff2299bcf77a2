package requests;

import java.util.HashMap;

/**
 * Stand-in for the Truecaller SDK's verification result (the SDK is not served; sign-in is not
 * rebuilt): values by key ("ttl", "requestNonce", "accessToken", "profile").
 */
public final class VerificationData {
    private final HashMap<String, Object> values = new HashMap<>();

    public void put(Object value, String key) {
        values.put(key, value);
    }
}
