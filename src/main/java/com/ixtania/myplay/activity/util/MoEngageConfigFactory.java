/*
 * Builds one MoEngage instance on the first call and keeps it in a static field, so every later
 * call returns that same instance.
 */
package com.ixtania.myplay.activity.util;

import android.app.Application;

import com.ixtania.myplay.MoEFirebaseAdaptor;
import com.moengage.core.MoEngage;

import java.util.HashSet;

public class MoEngageConfigFactory {
    private  static MoEngage instance;
    /**
     * Only the first call's application and listener are used, and only then is the Firebase
     * adaptor registered. Any later arguments are ignored.
     */
    public static MoEngage initialize(Application mApplication, com.moengage.core.g.i_2 listener) {
        if (instance == null) {
            MoEngage.Builder appId = new MoEngage.Builder(mApplication, "YOUR_MOENGAGE_APP_ID");
            appId.h(listener);
            appId.f(new com.moengage.core.g.e_2(false, new HashSet()));
            appId.g(new com.moengage.core.g.g_2(5, false));
            instance = appId.build();
            com.moengage.firebase.MoEFireBaseHelper.getInstance().addListener(new MoEFirebaseAdaptor());

            return instance;
        }
        else{
            return instance;
        }
    }



}
