// Stands in for the Cast Companion Library's mini controller widget (not served; the cast framework
// it sat on is replaced by the served play-services-cast). The offline downloads screen only keeps
// a field of this type for its cast mini player, which it never fills.
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MiniController extends RelativeLayout {

    public MiniController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
