/*
 * Serializes values into and out of a Parcel, grouped into fields that each start with a two-int
 * header holding the field's byte size and its id. When writing, w opens a field, first letting a
 * close the previous one by patching its size; the plain write methods then append values. When
 * reading, m seeks a field id by hopping from header to header between the start offset f and the
 * end g. It tracks the position in j and the last id read in k, and the read methods then take
 * values in order.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

class b_2 extends a_2 {

    private int k;
    private int i;
    private final String h;
    private final Parcel e;
    /**
     * Maps each field id written by w to the parcel position of its size header, so that a can go
     * back and fill the size in.
     */
    private final SparseIntArray d;
    private int j;
    private final int f;
    private final int g;

    b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new d.c.a_2<String, Method>(), new d.c.a_2<String, Method>(), new d.c.a_2<String, Class>());
    }

    private b_2(Parcel parcel_, int offset_, int dataSize, String prefixStr, d.c.a_2<String, Method> readArray_, d.c.a_2<String, Method> writeArray_, d.c.a_2<String, Class> cacheArray_){
        super(readArray_, writeArray_, cacheArray_);
        this.d = new SparseIntArray();
        this.j = 0;
        this.i = -1;
        this.k = -1;
        this.e = parcel_;
        this.f = offset_;
        this.g = dataSize;
        this.j = offset_;
        this.h = prefixStr;
    }

    public void A(byte[] arr) {
        if (arr != null) {
            this.e.writeInt(arr.length);
            this.e.writeByteArray(arr);
        }
        else {
            this.e.writeInt(-1);
        }
    }

    protected void C(CharSequence s_) {
        TextUtils.writeToParcel(s_, this.e, 0);
    }

    public void E(int v) {
        this.e.writeInt(v);
    }

    public void G(Parcelable val) {
        this.e.writeParcelable(val, 0);
    }

    public void I(String val) {
        this.e.writeString(val);
    }

    public void a() {
        int offset;
        // Patches the size of the open field. For example, w(3) at position 100 with the parcel
        // now at 120 writes 20 at position 100, so the size counts its own header.
        if((offset = this.i) >= 0) {
            offset = this.d.get(offset);
            int current = this.e.dataPosition();
            this.e.setDataPosition(offset);
            this.e.writeInt(current - offset);
            this.e.setDataPosition(current);
        }
    }

    protected a_2 b() {
        Parcel parcel = this.e;
        // The child reads up to the end of the current field, or up to this reader's end g when no
        // field has been reached yet. It uses the same parcel and passes on the superclass's a, b
        // and c maps.
        return new b_2(this.e, parcel.dataPosition(), this.j == this.f?this.g:this.j, this.h + "  ", this.a, this.b, this.c);
    }

    public boolean g() {
        int v = this.e.readInt();
        boolean result = false;
        if(v != 0) {
            result = true;
        }
        return result;
    }

    public byte[] i() {
        int v = this.e.readInt();
        if(v < 0) {
            return null;
        }
        byte[] arr = new byte[v];
        this.e.readByteArray(arr);
        return arr;
    }

    protected CharSequence k() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    public boolean m(int fieldId) {
        boolean found;
        int value;
        while(true) {
            value = this.j;
            if(value >= this.g) {
                // Once the data is used up, the search succeeds only if the last header read
                // carries the wanted id.
                found = this.k != fieldId?false:true;
                return found;
            }
            if (k == fieldId) {
            	return true;
            }
            if(String.valueOf(this.k).compareTo(String.valueOf(fieldId)) > 0) {
                found = false;
                return found;
            }
            // Each pass reads the header at j, records its id in k and moves j past the whole
            // field by its size.
            this.e.setDataPosition(value);
            int v = this.e.readInt();
            this.k = this.e.readInt();
            this.j += v;
        }
    }

    public int o() {
        return this.e.readInt();
    }

    public <T extends Parcelable> T q() {
        return this.e.readParcelable((b_2.class.getClassLoader()));
    }

    public String s() {
        return this.e.readString();
    }

    @Override
    public void w(int fieldId) {
        this.a();
        this.i = fieldId;
        this.d.put(fieldId, this.e.dataPosition());
        // A zero placeholder stands in for the size until a overwrites it.
        this.E(0);
        this.E(fieldId);
    }

    public void y(boolean val) {
        this.e.writeInt(val ? 1 : 0);
    }
}
