package com.ixtania.myplay;

import com.ixtania.music.IxtaniaMusicApp;
import com.moengage.firebase.listener.FirebaseEventListener;

/** Hands the push tokens MoEngage's Firebase module receives to the app's own token keeper. */
public class MoEFirebaseAdaptor extends FirebaseEventListener {

    @Override
    public void onTokenAvailable2(String token) {
        super.onTokenAvailable2(token);
        MyFcmMessageListenerService.onToken(IxtaniaMusicApp.getContext(), token);
    }
}
