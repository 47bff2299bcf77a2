package com.ixtania.music.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtania.music.ui.main.view.activity.MainActivity;
import com.ixtania.music.ui.main.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command's path: the launcher (SplashActivity) runs its steps and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesMainActivity() throws Exception {
        // A returning user: the first-run language choice is done.
        app.data.preference.SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false);
        AppStarter starter = new AppStarter();
        Activity screen = starter.start("", null);

        assertEquals(SplashActivity.class, starter.path.get(0).getClass());
        assertTrue(starter.path.get(0).isFinishing());
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(AppStarter.visibleText(screen).contains("Home"));
    }
}
