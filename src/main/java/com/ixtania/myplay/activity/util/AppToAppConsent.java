/*
 * Activity started with a data URI whose query parameters are captured into fields in onCreate,
 * then shown as a consent screen with accept and decline buttons. Each button builds a consent
 * request from those fields plus ACCEPT or DENY and hands it to openAccountLinkingStatus, which
 * opens a fixed status page through an ACTION_VIEW intent. The theme is picked from the dark-mode
 * preference before the layout is inflated, and both toolbars route their navigation icon to
 * onBackPressed.
 */
package com.ixtania.myplay.activity.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.SecondaryActivity;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class AppToAppConsent extends SecondaryActivity {

    /**
     * Keys looked up in the launch URI's query string; each key's value lands in the matching
     * instance field in onCreate.
     */
    private static String SKILL_NAME_PARAM = "alexamusic";
    private static String RESPONSE_TYPE_PARAM = "response_type";
    private static String STATE_PARAM = "state";
    private static String USERINFO_PARAM = "userinfo";
    private static String REDIRECT_URI_PARAM = "redirect_uri";
    /**
     * Approval value passed as the last argument of buildConsentRequest, ACCEPT by the accept
     * button and DENY by the decline button.
     */
    private static String ACCEPT_VALUE = "ACCEPT";
    private static String DENY_VALUE = "DENY";

    /**
     * Stay null when the launch URI lacks the parameter or when reading the URI fails.
     */
    private String skillName = null;
    private String responseType = null;
    private String state = null;
    private String userInfo = null;
    private String redirectUri = null;

    /**
     * Link button
     */
    private Button acceptButton;

    /**
     * Cancel button
     */
    private Button declineButton;
    private Toolbar toolbar;
    private Toolbar fragmentToolbar;

    /**
     * The consent request is not built yet; always returns null.
     */
    private String buildConsentRequest(String skillName, String responseType, String state, String userInfo, String redirectUri, String approvalType) {
        String consentRequestToAlexa = null;
        return consentRequestToAlexa;
    }

    /**
     * Binds the consent buttons to events that will lead to either approve or decline
     */
    private void bindConsentButtons() {
        // Needs setContentView to have run first, or findViewById returns null and
        // setOnClickListener throws.
        acceptButton = (Button) findViewById(R.id.btn_accept_linking);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String requestToAlexa = buildConsentRequest(skillName, responseType, state,
                        userInfo, redirectUri, ACCEPT_VALUE);
                openAccountLinkingStatus(requestToAlexa);
            }
        });

        declineButton = (Button) findViewById(R.id.btn_decline_linking);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String requestToAlexa = buildConsentRequest(skillName, responseType, state,
                        userInfo, redirectUri, DENY_VALUE);
                openAccountLinkingStatus(requestToAlexa);
            }
        });
    }

    /**
     * Opens the Alexa account linking status page
     */
    private void openAccountLinkingStatus(String requestToAlexa) {
        // ACTION_VIEW lets the system choose an app, typically a browser, to show the page;
        // startActivity throws ActivityNotFoundException if no app can handle it.
        Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pitangui.amazon.com/spa/skill/account-linking-status.html?vendorId=YOUR_VENDOR_ID"));
        startActivity(action);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle("Link Account");
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setScreenTitle("Link Account");
    }

    private void setupFragmentToolbar() {
        fragmentToolbar = findViewById(R.id.toolbar_actionbar_fragment);
        // Title is cleared so the label appears only in the header view inside the toolbar, while
        // the sub-header is hidden.
        fragmentToolbar.setTitle("");
        LanguageTextView marketingPopUpTitle = fragmentToolbar
                .findViewById(R.id.header);
        LanguageTextView marketingPopUpSubTitle = fragmentToolbar
                .findViewById(R.id.header_sub);
        marketingPopUpTitle.setText("Link Account");
        marketingPopUpSubTitle.setVisibility(View.GONE);
        fragmentToolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        // setElevation takes pixels, so this is 5 px, not 5 dp.
        fragmentToolbar.setElevation(5);

        fragmentToolbar.setNavigationIcon(R.drawable.back_material_btn);
        fragmentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AppUtils2.applyToolbarStyle(this, fragmentToolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // setTheme runs before setContentView so the chosen theme applies to the inflated views.
        if (UserPreferences.getInstance(this).isDarkModeEnabled()) {
            setTheme(R.style.Theme_App_dark);
        } else {
            setTheme(R.style.Theme_App_light);
        }
        setContentView(R.layout.activity_consent_screen);

        Uri fromAlexaUrl = getIntent().getData();
        // getData is null when the activity is launched without a URI; the resulting exception is
        // caught, leaving all five fields null while the screen still loads.
        try {
            skillName = fromAlexaUrl.getQueryParameter(SKILL_NAME_PARAM);
            responseType = fromAlexaUrl.getQueryParameter(RESPONSE_TYPE_PARAM);
            state = fromAlexaUrl.getQueryParameter(STATE_PARAM);
            userInfo = fromAlexaUrl.getQueryParameter(USERINFO_PARAM);
            redirectUri = fromAlexaUrl.getQueryParameter(REDIRECT_URI_PARAM);
        } catch (Exception e) {
        }
        // All three setup steps look up views, so they must follow setContentView above.
        bindConsentButtons();
        setupToolbar();
        setupFragmentToolbar();
    }
}
