package font.request;

import java.util.List;

/**
 * A downloadable-font request as the font resources parser builds it: the provider's authority
 * and package, the query and the provider's certificates; request() is the served
 * androidx.core FontRequest for them.
 */
public final class FontRequest {
    public final String authority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;

    public FontRequest(String authority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }

    public androidx.core.provider.FontRequest request() {
        return new androidx.core.provider.FontRequest(authority, providerPackage, query, certificates);
    }
}
