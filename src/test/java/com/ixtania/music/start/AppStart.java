package com.ixtania.music.start;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): `mvn test -Dtest=AppStart [-Dstart.activity=FQCN]
 * [-Dstart.extras=key=value,...] [-Dstart.data=link]`. Starts the app under Robolectric, prints the visible text of
 * the screen it arrives at and writes a PNG of its window under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Bundle extras = new Bundle();
        String spec = System.getProperty("start.extras", "");
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) extras.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        AppStarter starter = new AppStarter();
        String data = System.getProperty("start.data", "");
        Activity screen = starter.start(System.getProperty("start.activity", ""), extras,
                data.isEmpty() ? null : android.net.Uri.parse(data));
        StringBuilder out = new StringBuilder();
        for (Activity a : starter.path) out.append(out.length() == 0 ? "" : " -> ").append(a.getClass().getSimpleName());
        System.out.println("== path: " + out);
        System.out.println("== screen: " + screen.getClass().getName());
        for (String line : AppStarter.visibleText(screen)) System.out.println("  " + line);
        File png = AppStarter.writePng(screen, new File("target/screen-" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("== png: " + png.getAbsolutePath());
    }
}
