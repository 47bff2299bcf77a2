/*
 * Binds a header bar by looking up each required child of rootView through ViewFinder in a fixed
 * order. It returns a binding that keeps only the heading TextView. The first lookup that returns
 * null stops the chain, and bind throws instead of returning.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class HeaderBarBinding {
    public final TextView heading;

    public HeaderBarBinding(TextView heading2) {
        this.heading = heading2;
    }

    public static HeaderBarBinding bind(View rootView) {
        // id always holds the ID of the view currently being looked up, so a null lookup leaves
        // the right name for the exception; for example, if ivBackIcon is missing, id is still
        // R.id.ivBackIcon when the chain falls through.
        int id = R.id.headBarBlur;
        View headBarBlur = ViewFinder.findChildView(rootView, R.id.headBarBlur);
        if (headBarBlur != null) {
            // The blur header goes to BlurViewBinder2 before the other children are checked, so
            // this call has already run even when bind later throws.
            BlurViewBinder2.bind(headBarBlur);
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewFinder.findChildView(rootView, R.id.ivBack);
            if (ivBack != null) {
                id = R.id.ivBackIcon;
                FontAwesomeImageView ivBackIcon = (FontAwesomeImageView) ViewFinder.findChildView(rootView, R.id.ivBackIcon);
                if (ivBackIcon != null) {
                    id = R.id.ivMenu;
                    FontAwesomeImageView ivMenu = (FontAwesomeImageView) ViewFinder.findChildView(rootView, R.id.ivMenu);
                    if (ivMenu != null) {
                        // the root view itself must be a RelativeLayout
                        RelativeLayout rlHeader = (RelativeLayout) rootView;
                        id = R.id.rlBack;
                        RelativeLayout rlBack = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.rlBack);
                        if (rlBack != null) {
                            id = R.id.rlMenu;
                            RelativeLayout rlMenu = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.rlMenu);
                            if (rlMenu != null) {
                                id = R.id.tvActionBarHeading;
                                TextView tvActionBarHeading = (TextView) ViewFinder.findChildView(rootView, R.id.tvActionBarHeading);
                                if (tvActionBarHeading != null) {
                                    return new HeaderBarBinding(tvActionBarHeading);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view is missing; getResourceName turns id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
