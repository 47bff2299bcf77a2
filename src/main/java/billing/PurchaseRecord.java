/*
 * Carries one purchase across Android Parcels. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order, so adding or moving a field means
 * changing both. A null purchaseTime and a purchaseState of 0 travel as -1 and are restored when
 * read.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.bridge.RowsAdapter;

/**
 * A single record from the in app billing purchase database.
 */
public final class PurchaseRecord implements Parcelable {

    /**
     * A unique order identifier for the transaction.
     **/
    public String orderId;

    /**
     * The id of the purchased product.
     */
    public String productId;

    /**
     * The time the product was purchased.
     */
    public Date purchaseTime;
    public int purchaseState;


    /**
     * A developer-specified string for this order.
     **/
    @Deprecated
    public String developerPayload;

    /**
     * The token of this purchase.
     **/
    public String purchaseToken;
    public boolean autoRenewing;

    public String signature;

    public PurchaseRecord() {
    }

    // Parcelable methods
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.orderId);
        dest.writeString(this.purchaseToken);

        // -1 marks a missing time, so a Date of exactly -1 ms would read back as null.
        dest.writeLong((this.purchaseTime != null) ? this.purchaseTime.getTime() : -1);
        // State 0 is written as -1; any other state goes through RowsAdapter.ordinal and is
        // restored by indexing RowsAdapter.values(4) with the stored number.
        dest.writeInt((this.purchaseState == 0) ? -1 : RowsAdapter.ordinal(purchaseState));
        dest.writeString(this.developerPayload);

        dest.writeString(this.signature);
        dest.writeByte((byte) (this.autoRenewing ? 1 : 0));
    }

    public PurchaseRecord(Parcel parcel) {
        this.productId = parcel.readString();
        this.orderId = parcel.readString();
        this.purchaseToken = parcel.readString();

        final long purchaseTimeMs = parcel.readLong();
        this.purchaseTime = (purchaseTimeMs == -1) ? null : new Date(purchaseTimeMs);

        final int purchaseStateInt = parcel.readInt();
        this.purchaseState = (purchaseStateInt == -1) ? 0 : RowsAdapter.values(4)[purchaseStateInt];
        this.developerPayload = parcel.readString();

        this.signature = parcel.readString();
        this.autoRenewing = parcel.readByte() != 0;
    }

    /**
     * Android uses this to rebuild records, and arrays of records, from a Parcel.
     */
    public static final Parcelable.Creator<PurchaseRecord> CREATOR
            = new Parcelable.Creator<PurchaseRecord>() {
        public PurchaseRecord createFromParcel(final Parcel in) {
            return new PurchaseRecord(in);
        }

        public PurchaseRecord[] newArray(final int size) {
            return new PurchaseRecord[size];
        }
    };
}
