package com.ixtania.myplay.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import backend.CatalogServer;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupField;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.services.UserLanguagePreferenceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The older sign-in screen, opened as the home rows' sign-in prompt opens it: from the login
 * cover the user picks e-mail sign-in, then registers (the screen closes for the caller with
 * RESULT_OK, signed in, and the language service it starts loads the user's languages); an e-mail ID nobody registered is refused and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
    }

    @After
    public void stopBackend() throws Exception {
        // the preferences singleton keeps this test's application and its signed-in user
        Field preferences = UserPreferences.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        DataManager.getInstance(context).clearInstance();
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private LoginActivity open() {
        Intent intent = new Intent(context, LoginActivity.class)
                .putExtra("login_source", "Home Page End")
                .putExtra("argument_home_activity", "home_activity")
                .putExtra("flurry_source", "Home Page End");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        activity.findViewById(R.id.login_btn_ixtania).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void fill(Activity activity, int container, Map<String, String> values) {
        LinearLayout fields = activity.findViewById(container);
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText box = (EditText) fields.getChildAt(i);
            box.setText(values.get(((IxtaniaSignupField) box.getTag()).getName()));
        }
    }

    private static void waitFor(Activity activity, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewUserRegistersByEmailAndIsSignedIn() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.txt_sign_up1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        fill(activity, R.id.login_ixtania_signup_fields_container, Map.of("name", "Asha Rao",
                "username", "asha@example.com", "password", "secret1", "confirm_password", "secret1"));
        activity.findViewById(R.id.login_ixtania_signup_button_login).performClick();
        waitFor(activity, 60_000);
        long end;

        assertTrue("the screen stays open", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserPreferences.getInstance(context).isRealUser());

        // signed in, the registered language service loads the languages the user may pick
        Intent started;
        while ((started = shadowOf((Application) context).getNextStartedService()) != null
                && !UserLanguagePreferenceService.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertNotNull(started);
        Robolectric.buildService(UserLanguagePreferenceService.class, started).create().startCommand(0, 1);
        end = System.currentTimeMillis() + 60_000;
        while (!DataManager.getInstance(context).getLanguageMap().containsKey("ta") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("Tamil", DataManager.getInstance(context).getLanguageMap().get("ta"));
    }

    @Test
    public void anEmailNobodyRegisteredIsRefused() throws Exception {
        LoginActivity activity = open();
        fill(activity, R.id.login_ixtania_login_fields_container, Map.of("username", "nobody@example.com", "password", "x"));
        activity.findViewById(R.id.login_ixtania_login_button_login).performClick();
        long end = System.currentTimeMillis() + 60_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserPreferences.getInstance(context).isRealUser());
    }

    @Test
    public void aSignInAfterBackingOutOfSignUpIsSentAsASignIn() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.txt_sign_up1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        fill(activity, R.id.login_ixtania_login_fields_container, Map.of("username", "nobody@example.com", "password", "x"));
        activity.findViewById(R.id.login_ixtania_login_button_login).performClick();
        long end = System.currentTimeMillis() + 60_000;
        while (ShadowToast.getTextOfLatestToast() == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse("signed in as a new account", activity.isFinishing());
    }

    @Test
    public void backingOutOfEmailSignInShowsTheLoginCoverAgain() throws Exception {
        LoginActivity activity = open();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(R.id.login_btn_ixtania).isShown());
    }

    @Test
    public void backingOutOfSignUpShowsTheEmailSignInFormAgain() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.txt_sign_up1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(R.id.login_ixtania_login_button_login).isShown());
    }
}
