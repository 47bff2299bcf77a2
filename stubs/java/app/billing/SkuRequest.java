// Stands in for Play Billing's internal request of purchase data (package-private in the served library):
// the continuation token it asks with.
package app.billing;

public final class SkuRequest {
    public final String token;

    public SkuRequest(String token) {
        this.token = token;
    }
}
