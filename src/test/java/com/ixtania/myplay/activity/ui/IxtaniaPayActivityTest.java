package com.ixtania.myplay.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import backend.CatalogServer;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The download screens' "Settings" option opens the older settings at its save-offline section,
 * the membership; a user without one taps its upgrade button, the payment screen lists the
 * backend's plans, and a chosen plan is not paid here, so the user stays unsubscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class IxtaniaPayActivityTest {

    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
    }

    @After
    public void stopBackend() {
        DataManager.getInstance(context).clearInstance();
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aChosenPlanIsNotPaidSoTheUserStaysUnsubscribed() throws Exception {
        Intent settings = new Intent(context, SettingsActivity.class).putExtra("load_save_offline", true);
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = settingsActivity.findViewById(R.id.toolbar_actionbar);
        assertEquals(context.getString(R.string.premium_membership_title_new), toolbar.getTitle().toString());

        settingsActivity.findViewById(R.id.upgrade_button_subscribe).performClick();
        Intent pay = shadowOf(settingsActivity).getNextStartedActivity();
        assertEquals(IxtaniaPayActivity.class.getName(), pay.getComponent().getClassName());

        IxtaniaPayActivity activity = Robolectric.buildActivity(IxtaniaPayActivity.class, pay).setup().get();
        ListView plans = activity.findViewById(R.id.ixtania_pay_plans);
        waitFor(() -> plans.getAdapter() != null);
        assertEquals(context.getString(R.string.ixtania_pay_choose),
                ((TextView) activity.findViewById(R.id.ixtania_pay_message)).getText().toString());
        assertEquals(4, plans.getAdapter().getCount());

        plans.performItemClick(null, 0, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The payment was not completed, so no subscription was started.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserPreferences.getInstance(context).isSubscribed());
    }
}
