/*
 * Shared base for the brand GET requests: it holds the API key, the store, country and product
 * values, and the callback, and it supplies the parts every request has in common. Subclasses add
 * the id, the URL and the parser, and use fillPlaceholders to put the stored values into their URL
 * templates. Every request built on it sends no body, is not cached and carries a single API-KEY
 * header.
 */
package app.brand.request;

import android.text.TextUtils;

import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiRequest;
import app.brand.sdk.core.network.HttpMethod;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseBrandRequest implements ApiRequest {

    public String apiKey;

    /**
     * Weak reference, so a pending request does not keep its callback alive; getListener returns
     * null once the callback has been collected.
     */
    public WeakReference<ApiCallback> listenerRef;

    public String storeId;

    public String countryCode;

    public String productId;

    public BaseBrandRequest(String apiKey,
                            String storeId,
                            String countryCode,
                            String productId,
                            ApiCallback listener) {
        this.apiKey = apiKey;
        this.storeId = storeId;
        this.countryCode = countryCode;
        this.productId = productId;

        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    //STORE_ID
    //COUNTRY
    //PRODUCT
    public String fillPlaceholders(String url) {
        // A null or empty value leaves its placeholder untouched; with no productId, for example,
        // the query keeps product=@PRODUCT@.
        if (!TextUtils.isEmpty(productId)) {
            url = url.replace("@PRODUCT@", productId);
        }

        if (!TextUtils.isEmpty(storeId)) {
            url = url.replace("@STORE_ID@", storeId);
        }

        if (!TextUtils.isEmpty(countryCode)) {
            url = url.replace("@COUNTRY@", countryCode);
        }

        return url;
    }

    @Override
    public void release() {
        // Call only after the request's last use of getHeaders and getListener, since getHeaders
        // dereferences apiKey and getListener dereferences listenerRef.
        apiKey = null;
        storeId = null;
        countryCode = null;

        listenerRef.clear();
        listenerRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<>();

        // Starts as the raw key and is replaced only if hashing succeeds; if MD5 is unavailable,
        // the plain key is sent.
        String hashedApiKey = apiKey;

        // the API key header carries the MD5 hex digest of the key
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset.
            messageDigest.update(apiKey.getBytes());

            // An MD5 digest is 16 bytes, so the header value is always 32 hex characters.
            byte messageDigestMD5[] = messageDigest.digest();

            StringBuilder hexStringBuffer = new StringBuilder();

            for (byte aMessageDigestMD5 : messageDigestMD5) {

                // Masking with 0xFF stops negative bytes from sign-extending, and the loop below
                // left-pads single digits, so byte 0x0A becomes "0a".
                String hex = Integer.toHexString(0xFF & aMessageDigestMD5);

                while (hex.length() < 2) {
                    hex = "0" + hex;
                }

                hexStringBuffer.append(hex);
            }

            hashedApiKey = hexStringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        params.put("API-KEY", hashedApiKey);

        return params;
    }

    @Override
    public ApiCallback getListener() {
        return listenerRef.get();
    }
}
