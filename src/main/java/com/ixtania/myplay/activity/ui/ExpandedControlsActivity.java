package com.ixtania.myplay.activity.ui;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The full-screen controls of what plays on a cast device, opened from the cast controls. */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
