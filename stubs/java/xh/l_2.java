package xh;

/**
 * Stands in for Play Billing's purchase record (the R8 name its callers use): the purchase's
 * JSON as the store sends it ({@code a}) and its signature ({@code b}).
 */
public final class l_2 extends billing.PurchaseInfo {
    public final String a;
    public final String b;

    public l_2(String purchaseJson, String signature) {
        super(record(signature));
        this.a = purchaseJson;
        this.b = signature;
    }

    private static billing.PurchaseRecord record(String signature) {
        billing.PurchaseRecord record = new billing.PurchaseRecord();
        record.signature = signature;
        return record;
    }

    @Override
    public String toString() {
        return a;
    }
}
