package o2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * androidx.customview's AbsSavedState under its R8 name, with the saved state of the superclass
 * in the field a, as ExtendableSavedState reads it.
 */
public abstract class a_2 extends AbsSavedState {
    public final Parcelable a;

    protected a_2() {
        super(EMPTY_STATE);
        a = getSuperState();
    }

    protected a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        a = getSuperState();
    }
}
