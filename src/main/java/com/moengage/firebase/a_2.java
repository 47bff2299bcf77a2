// MoEngage's MoEFireBaseHelper under the R8 names the app calls (e = getInstance,
// c = addEventListener): hands on to the helper kept in the tree.
package com.moengage.firebase;

import com.moengage.firebase.listener.FirebaseEventListener;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 e() {
        return INSTANCE;
    }

    public void c(FirebaseEventListener listener) {
        MoEFireBaseHelper.getInstance().addListener(listener);
    }
}
