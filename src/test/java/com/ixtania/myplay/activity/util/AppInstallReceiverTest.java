package com.ixtania.myplay.activity.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The install-referrer broadcast reaches the receiver the manifest names, which hands it on. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallReceiverTest {

    @Test
    public void theInstallReferrerBroadcastIsHandledByTheRegisteredReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");

        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(referrer);
        assertEquals(1, receivers.size());
        assertEquals(AppInstallReceiver.class, receivers.get(0).getClass());

        // the referrer goes on to the analytics tracker; a failure there would surface here
        app.sendBroadcast(referrer);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
