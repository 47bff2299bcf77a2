// The rich push templates' view ids under the names the MoEngage rich push sources use (the SDK's
// resource holder, not served): R.id's entries.
package rich.push.res;

import com.ixtania.myplay.activity.R;

public final class ViewIds {
    private ViewIds() {
    }

    public static final int expandedRootView = R.id.expandedRootView;
    public static final int collapsedRootView = R.id.collapsedRootView;
    public static final int smallIcon = R.id.smallIcon;
    public static final int largeIcon = R.id.largeIcon;
    public static final int summary = R.id.summary;
    public static final int title = R.id.title;
    public static final int message = R.id.message;
    public static final int picture = R.id.picture;
    public static final int dismiss = R.id.dismiss;
}
