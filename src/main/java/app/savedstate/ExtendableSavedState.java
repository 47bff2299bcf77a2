/*
 * Saved view state that carries a map of named bundles alongside the parent's state. It is written
 * in this order: super state, entry count, key array, bundle array. The parcel constructor reads
 * the fields back in that same order, and CREATOR routes both creation paths to it.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + "}";
    }

    public ExtendableSavedState() {
        super(EMPTY_STATE);
        throw null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);

        final int n = states.size();
        parcel.writeInt(n);

        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];

        // Keys and values are split into parallel arrays by index; for example {"a"→B1, "b"→B2}
        // becomes count 2, ["a","b"], [B1,B2].
        for (int i = 0; i < n; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }

        parcel.writeStringArray(keys);
        parcel.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);

        final int n = parcel.readInt();

        String[] keys = new String[n];
        parcel.readStringArray(keys);
        // Both arrays are pre-sized to the stored count so the in-place reads fill them.
        Bundle[] values = new Bundle[n];
        parcel.readTypedArray(values, Bundle.CREATOR);

        states = new SimpleArrayMap<>(n);

        // Index i pairs keys[i] with values[i]; if a key repeats, the last bundle wins.
        for (int i = 0; i < n; i++) {
            states.put(keys[i], values[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel in) {
            // Without a class loader, null is passed to the parent constructor.
            return new ExtendableSavedState(in, null);
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
