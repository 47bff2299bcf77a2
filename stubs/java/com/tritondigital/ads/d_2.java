/* Stand-in for the Triton Digital ads SDK (not served), under the names the player calls it by:
 * the ad request builder. It keeps what it is given; the stand-in loader serves nothing for it. */
package com.tritondigital.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d_2 {

    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final List<String> tags = new ArrayList<>();
    private String host;
    private String url;

    public d_2(Context context) {
    }

    /** Adds a query parameter. */
    public d_2 a(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    /** Adds targeting tags. */
    public d_2 b(String[] ttags) {
        tags.addAll(Arrays.asList(ttags));
        return this;
    }

    /** Builds the request url. */
    public String c() {
        StringBuilder builder = new StringBuilder("https://").append(host).append("/ondemand/ars?");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append("ttag=").append(String.join(",", tags));
        url = builder.toString();
        return url;
    }

    /** Drops the parameters and tags of the last request. */
    public d_2 d() {
        parameters.clear();
        tags.clear();
        url = null;
        return this;
    }

    /** The ad server's host. */
    public d_2 e(String host) {
        this.host = host;
        return this;
    }
}
