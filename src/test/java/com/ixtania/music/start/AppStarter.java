package com.ixtania.music.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.preference.SharedPrefHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does: the Application from the manifest, then the launcher
 * activity (or the one named), running the main looper and following each activity that the
 * current one starts. Used by the start command (AppStart) and by the start test.
 */
public final class AppStarter {
    /** How long (app time) each activity gets before the next is followed. */
    static final Duration STEP = Duration.ofSeconds(10);

    public final List<Activity> path = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /**
     * Starts as a new user, who first chooses languages (the splash's first-run step); otherwise
     * the languages were chosen on an earlier start and the splash opens MainActivity.
     */
    public boolean newUser;

    public Activity start(String activityClass, android.os.Bundle extras) throws Exception {
        return start(activityClass, extras, null);
    }

    /** As above, with [data] (a link, or null) as the intent's data, as a tapped link gives it. */
    public Activity start(String activityClass, android.os.Bundle extras, android.net.Uri data) throws Exception {
        if (System.getProperty("ixtania.backend") == null) {
            System.setProperty("ixtania.backend", backend.CatalogServer.start(0));
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0d2c9b8f7a61");
        }
        // The helper is kept in a static field: give it this test's Application.
        SharedPrefHelper.instance = new SharedPrefHelper(app);
        // So is the payment stand-in's next answer: none is left over from an earlier test.
        in.dortarix.hyperinteg.HyperServiceHolder.answerNextWith(null);
        if (!newUser) SharedPrefHelper.instance.saveValue(false, "CHOOES_LANGUAGE");
        Intent intent;
        if (activityClass == null || activityClass.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app, activityClass);
        }
        if (extras != null) intent.putExtras(extras);
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(data);
        Activity current = launch(intent);
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            current = launch(next);
        }
        return current;
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        controllers.add(controller);
        path.add(activity);
        settle(activity);
        return activity;
    }

    /**
     * Closes the activities started, the last first, as leaving the app does: their pages' work
     * still on its way (an answer, a posted step) ends with them and does not reach a later test.
     */
    public void finish() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).pause().stop().destroy();
        controllers.clear();
    }

    /**
     * Runs the main looper through [STEP] of app time, waiting at each step until the app is
     * quiet (background work posted back, the backend answered), so a slow machine gets there too.
     */
    static void settle(Activity activity) throws InterruptedException {
        long steps = STEP.toMillis() / 250;
        for (int i = 0; i < steps && !activity.isFinishing(); i++) {
            com.ixtania.music.ui.Waits.quiet();
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text a user sees on the activity's window, one line per visible text view. */
    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
