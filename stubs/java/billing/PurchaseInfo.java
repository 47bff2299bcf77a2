// Stands in for the billing processor's purchase (billing is not rebuilt): the store's record of it.
// xh.l_2, the purchase the pages handle, is one.
package billing;

public class PurchaseInfo {
    public final PurchaseRecord purchase;

    public PurchaseInfo(PurchaseRecord purchase) {
        this.purchase = purchase;
    }
}
