/*
 * Abstract base that holds five views of a sheet containing a web page: an app bar, a cancel
 * button, an extra space view, a progress bar and a web view. A subclass passes them in, and the
 * constructor stores each one in a public final field after the superclass call.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebSheetBaseBinding extends VariableFreeBinding{

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageButton cancelButton ;

    @NonNull
    public final View extraSpaceView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;


    /**
     * The parameter order is app bar, cancel button, extra space, progress bar, web view, and
     * subclasses must pass their views in that order.
     */
    public WebSheetBaseBinding(Object bindingComponent, View root,
                                  AppBarLayout appBarLayout, ImageButton cancelButton, View extraSpaceView, ProgressBar progressBar, WebView webView){
        super(bindingComponent, root, 0);
        this.appBarLayout = appBarLayout;
        this.cancelButton=cancelButton;
        this.extraSpaceView=extraSpaceView;
        this.progressBar=progressBar;
        this.webView=webView;
    }

}
