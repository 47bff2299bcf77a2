/*
 * Shows a no-title dialog fragment inviting the user to sign in, with title, description, button
 * colour, button title and icon taken from values passed to setData before display. The login
 * button and any link in the description both close the dialog and open LoginActivity with the
 * is_from_mi_login extra; the skip text only closes it. Every dismissal is passed on to an
 * optional OnDismissListener.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;

public class MiAccountDialog extends DialogFragment {
    /**
     * Set only through setData; the icon is not loaded while it is null.
     */
    Context context;
    String title;
    String description;
    String buttonColor;
    String buttonTitle;
    String imageUrl;
    /**
     * Called after the fragment's own onDismiss handling.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    public static MiAccountDialog newInstance() {
        MiAccountDialog frag = new MiAccountDialog();
        // The arguments Bundle is left empty; all content arrives through setData.
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    private void openLogin() {
        try {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("is_from_mi_login", true);
            startActivity(intent);
        } catch (Exception e2) {
            // A failure to start the activity is reported, not thrown.
            AppLogger.reportException(e2);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, R.style.Theme_MI_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mi_account, container);
        // Title and button title are parsed as HTML, so tags in them are rendered rather than
        // shown as text.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) view.findViewById(R.id.title_text1)).setText(Html.fromHtml(this.title));
        }
        TextView titleView = (TextView) view.findViewById(R.id.title_text2);
        // setLinkedText does nothing for an empty description, leaving the layout's text.
        setLinkedText(titleView, this.description);
        if (!TextUtils.isEmpty(this.buttonColor)) {
            // Color.parseColor accepts forms such as #RRGGBB or a colour name; a malformed string
            // throws IllegalArgumentException.
            view.findViewById(R.id.login_button_xiaomi).setBackgroundColor(Color.parseColor(this.buttonColor));
        }
        if (!TextUtils.isEmpty(this.buttonTitle)) {
            ((TextView) view.findViewById(R.id.login_button_mi_title)).setText(Html.fromHtml(this.buttonTitle));
        }
        if (!TextUtils.isEmpty(this.imageUrl)) {
            ImageView imgIcon = (ImageView) view.findViewById(R.id.mi_icon);
            ImageLoader imageLoader = ImageLoader.getInstance(getActivity());
            imageLoader.cancelRequest(imgIcon);
            Context context = this.context;
            // The image loads only when setData supplied a context, with R.drawable.bg_icon_mi
            // passed along with the URL.
            if (!(context == null || this.imageUrl == null || TextUtils.isEmpty(this.imageUrl))) {
                imageLoader.loadImage(null, this.imageUrl, imgIcon, R.drawable.bg_icon_mi);
            }
        }
        AppUtils2.setLanguageFont(view, getActivity());
        // A transparent background leaves only the layout's drawn area visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.login_button_xiaomi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiAccountDialog.this.dismiss();
                // Closes the dialog and then opens the login screen.
                MiAccountDialog.this.openLogin();
            }
        });
        view.findViewById(R.id.title_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiAccountDialog.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            // The caller's listener gets the same DialogInterface the fragment was given.
            onDismissListener.onDismiss(dialog);
        }
    }

    // Replaces the URL span with one that opens the login screen instead of the link.
    protected void makeLinkClickable(SpannableStringBuilder ssb, URLSpan span) {
        // Position and flags are read before removeSpan, since they cannot be read once the span
        // is gone.
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                AppLogger.logNotice("Clicked on :::::: " + span);
                MiAccountDialog.this.dismiss();
                MiAccountDialog.this.openLogin();
            }
        };
        ssb.removeSpan(span);
        ssb.setSpan(clickableSpan, start, end, flags);
    }

    // The text between the first two "@@@" markers becomes a clickable link.
    protected void setLinkedText(TextView brandDescriptionLabel, String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                // Example: "Tap @@@here@@@ to sign in" wraps "here" in an anchor, which
                // Html.fromHtml turns into a URLSpan.
                CharSequence styledText = Html.fromHtml(text.replaceFirst("@@@", "<a href=\"http://www.musicservice.example\">").replaceFirst("@@@", "</a>"));
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(styledText);
                // Each URLSpan, including anchors already present in the text, is replaced, so
                // every link opens the login screen.
                for (URLSpan span : strBuilder.getSpans(0, styledText.length(), URLSpan.class)) {
                    makeLinkClickable(strBuilder, span);
                }
                brandDescriptionLabel.setText(strBuilder);
                // LinkMovementMethod is needed for taps to reach a ClickableSpan's onClick.
                brandDescriptionLabel.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e2) {
            // Errors while building the text are reported, not thrown.
            AppLogger.reportException(e2);
        }
    }

    /**
     * Has to be called before the view is created, because onCreateView reads these fields once.
     */
    public void setData(Context context, String title, String description, String buttonColor, String buttonTextcolor, String buttonTitle, String imageUrl) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.buttonColor = buttonColor;
        this.buttonTitle = buttonTitle;
        this.imageUrl = imageUrl;
    }
}
