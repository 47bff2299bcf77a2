package xh;

/**
 * Stands in for Play Billing's purchase record (the R8 name its callers use): the purchase's
 * JSON as the store sends it ({@code a}) and its signature ({@code b}).
 */
public final class l_2 {
    public final String a;
    public final String b;

    public l_2(String purchaseJson, String signature) {
        this.a = purchaseJson;
        this.b = signature;
    }

    @Override
    public String toString() {
        return a;
    }
}
