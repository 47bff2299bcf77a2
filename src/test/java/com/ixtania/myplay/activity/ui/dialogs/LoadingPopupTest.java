package com.ixtania.myplay.activity.ui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The loading overlay the older screens put over their window while content loads. */
@RunWith(RobolectricTestRunner.class)
public class LoadingPopupTest {

    @Test
    public void showsOverTheWindowWhenMadeAndGoesOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingPopup popup = new LoadingPopup(activity);

        PopupWindow shown = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertTrue(popup.isShowing());

        popup.dismiss();

        assertFalse(shown.isShowing());
        assertFalse(popup.isShowing());
    }
}
