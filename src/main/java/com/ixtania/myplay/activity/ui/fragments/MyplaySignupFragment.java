/*
 * Shows a signup form built from data set before the view is created, plus a link that switches to
 * MyPlay login. The fields are built by LoginActivity.addSignupFields and read back with
 * LoginActivity.readSignupFields when the button is tapped. Both actions go to the callback only
 * if setCallback was called. The inflated view is kept and reused each time the view is recreated.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupData;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupField;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.ui.widgets.LanguageButton;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.List;

/**
 * Signup form built from IxtaniaSignupData. Typed values and the switch to MyPlay login are passed
 * to the LoginFragment listener.
 */
public class MyplaySignupFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once per fragment instance; later onCreateView calls detach it from its old parent
     * and return it again.
     */
    View rootView;
    LanguageTextView headerText, signupLink;
    private LinearLayout fieldsContainer;
    private LanguageButton loginButton;
    private LoginFragment.LoginFragmentListener signupCallback;
    private DataManager userSession;
    private UserPreferences appConfig;
    private IxtaniaSignupData signupData;

    private void setupViews(View rootView) {
        headerText = (LanguageTextView) rootView.findViewById(R.id.txt_sign_up);
        // The trailing space separates the header from the link text.
        headerText.setText(getString(R.string.title_login_ixtania) + " ");
        signupLink = (LanguageTextView) rootView.findViewById(R.id.txt_sign_up1);
        signupLink.setText(getString(R.string.title_login_ixtania_2));
        // OR-ing in the underline flag keeps the other paint flags.
        signupLink.setPaintFlags(signupLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signupLink.setOnClickListener(this);
        fieldsContainer = (LinearLayout) rootView.findViewById(R.id.login_ixtania_signup_fields_container);

        loginButton = (LanguageButton) rootView.findViewById(R.id.login_ixtania_signup_button_login);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_sign_up1:
                AppLogger.logInfo("MyplaySignupFragment", "Expand Signup.");
                if (signupCallback != null) {
                    signupCallback.onIxtaniaLoginSelected(IxtaniaLoginType.myplay_login);
                }
                break;
            case R.id.login_ixtania_signup_button_login:
                // Field values are read from the container at tap time, so they reflect what the
                // user typed.
                List<IxtaniaSignupField> fields = LoginActivity.readSignupFields(fieldsContainer);
                if (signupCallback != null) {
                    signupCallback.onSignupFieldsUpdated(fields);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), MyplaySignupFragment.class.getName());
        // Needs an attached activity; onCreateView reads appConfig, so it relies on this having
        // run first.
        userSession = DataManager.getInstance(getActivity().getApplicationContext());
        appConfig = userSession.getPreferences();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logDebug("onCreateView", "onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myplay_signup, container, false);
            // Language index 0 keeps the inflated text; any other index applies the language to
            // the whole view tree.
            if (appConfig.getLanguageIndex() != 0) {
                AppUtils2.applyLanguage(rootView, getActivity());
            }
            setupViews(rootView);

            // With no data or an empty field list, both signup sections are hidden and no fields
            // are built.
            if (signupData != null && !AppUtils2.isListEmpty(signupData.getFields())) {
                // header
                LanguageTextView textHeader = (LanguageTextView) rootView.findViewById(R.id.text_header);
                textHeader.setText(signupData.getTitle());

                // Builds the inputs inside fieldsContainer, filled with the data's default values.
                LoginActivity.addSignupFields(fieldsContainer,
                        signupData.getFields(), signupData.getDefaultValues());
                for (IxtaniaSignupField field : signupData.getFields()) {
                    // Each field whose type is "button", in any case, sets the login button label,
                    // so if there are several the last one wins.
                    if (field.getType().equalsIgnoreCase("button")) {
                        loginButton.setText(field.getLabel());
                    }
                }
            } else {
                rootView.findViewById(R.id.llsignup).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_signup_fields).setVisibility(View.GONE);
            }
        } else {
            // The kept view is removed from its old parent before being returned; Android throws
            // if a view that still has a parent is added again.
            ViewGroup viewGroup = (ViewGroup) AppUtils2.getParentView(rootView);
            if (viewGroup != null)
                viewGroup.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // References are dropped on destroy; rootView is not cleared.
        fieldsContainer = null;
        userSession = null;
        loginButton = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.logDebug("onviewCreated", "onviewCreated");

    }

    /**
     * Takes effect only if called before the first onCreateView; later calls do not rebuild the
     * form.
     */
    public void setSignupData(IxtaniaSignupData signupData) {
        this.signupData = signupData;
    }

    public void setCallback(LoginFragment.LoginFragmentListener loginCallback) {
        this.signupCallback = loginCallback;
    }

}
