package com.moengage.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for MoEngage's in-app nudge view (the marketing SDK is not served): the place a
 * nudge campaign would be shown in. It shows none and stays empty.
 */
public class NudgeView extends FrameLayout {

    public NudgeView(Context context) {
        super(context);
    }

    public NudgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would ask the SDK for a nudge for this screen; there is none to show. */
    public void initialiseNudgeView(Activity activity) {
        setVisibility(GONE);
    }

    /** The SDK's release of the view as the screen goes (R8 name); nothing is held. */
    public void e(Activity activity) {
    }
}
