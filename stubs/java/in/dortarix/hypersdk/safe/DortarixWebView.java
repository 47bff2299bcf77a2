// Stands in for the in.dortarix payment SDK's web view (not served): a plain WebView.
package in.dortarix.hypersdk.safe;

import android.content.Context;
import android.webkit.WebView;

public class DortarixWebView extends WebView {
    public DortarixWebView(Context context) {
        super(context);
    }

    /** Runs a script on the SDK's web view (R8 name a); the web view is not rebuilt. */
    public static void a(String script, DortarixWebView webView) {
    }
}
