/*
 * Shows a login form built from signup data and passes the user's actions to a listener.
 * setSignupData must be called before the view is first created, because onCreateView builds the
 * form only once and then reuses the cached root view. The login button collects the field values
 * through LoginActivity and hands them to the listener. The forgot-password and sign-up links log
 * analytics and then ask the listener to move on.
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
import com.ixtania.myplay.activity.util.analytics.AnalyticsEvent;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.MoEngageEventTracker;

import java.util.HashMap;
import java.util.List;

public class MyplayLoginFragment extends Fragment implements View.OnClickListener {

    LanguageTextView signUpLink;
    LanguageTextView signUpHeader;
    private LinearLayout fieldsContainer;
    private LanguageButton loginButton;
    private LanguageTextView forgotPasswordView;
    private DataManager dataManager;
    /**
     * May be null; every click path checks it, so clicks made before setListener do nothing beyond
     * the forgot-password and sign-up analytics.
     */
    private LoginFragment.LoginFragmentListener listener;
    /**
     * Read only on the first onCreateView; setting it after the view exists does not change the
     * cached form.
     */
    private IxtaniaSignupData signupData;
    private UserPreferences settings;

    /**
     * Root view of this fragment
     */
    View rootView;

    public MyplayLoginFragment() {

    }

    private void bindViews(View v) {
        signUpHeader = (LanguageTextView) v.findViewById(R.id.txt_sign_up);
        signUpHeader.setText(getString(R.string.title_signup_ixtania) + " ");
        signUpLink = (LanguageTextView) v.findViewById(R.id.txt_sign_up1);
        signUpLink.setText(getString(R.string.title_sign_up_ixtania_2));
        // The underline flag is ORed into the existing paint flags, so the flags already set stay
        // in place.
        signUpLink.setPaintFlags(signUpLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signUpLink.setOnClickListener(this);
        fieldsContainer = (LinearLayout) v.findViewById(R.id.login_ixtania_login_fields_container);
        loginButton = (LanguageButton) v.findViewById(R.id.login_ixtania_login_button_login);
        forgotPasswordView = (LanguageTextView) v.findViewById(R.id.login_ixtania_login_button_forgot_password);
        forgotPasswordView.setPaintFlags(forgotPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        loginButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_ixtania_login_button_login:

                // Values are read from the field views that LoginActivity added to fieldsContainer
                // in onCreateView.
                List<IxtaniaSignupField> fields = LoginActivity.getSignupFieldValues(fieldsContainer);
                if (listener != null) {
                    listener.onSignupFieldsReceived(fields);
                }

                break;
            case R.id.login_ixtania_login_button_forgot_password:

                HashMap<String, Object> extraData = new HashMap<String, Object>();
                // Both trackers receive the same empty extra-data map.
                CommonAnalytics.trackCustomEvent(getActivity(), CommonAnalytics.forgotPassword, extraData);
                MoEngageEventTracker.trackEvent(new AnalyticsEvent("login_forgot_password", extraData));

                // The forgot-password click is reported to the listener through onSignupRequested.
                if (listener != null) {
                    listener.onSignupRequested();
                }

                break;


            case R.id.txt_sign_up1:
                AppLogger.logInfo("MyplayLoginFragment", "Expand Signup.");
                CommonAnalytics.trackRegisterTapped();
                if (listener != null) {
                    listener.onIxtaniaLoginSelected(IxtaniaLoginType.myplay_signup);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), MyplayLoginFragment.class.getName());
        dataManager = DataManager.getInstance(getActivity().getApplicationContext());
        // settings is loaded here because onCreateView reads the selected language from it.
        settings = dataManager.getUserPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.logDebug("onCreateView", "onCreateView");

        // The view is inflated and filled only once; later calls detach the cached view from its
        // old parent, because a view that still has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myplay_login, container, false);

            // Language fonts are applied only when the selected language value is non-zero.
            if (settings.getSelectedLanguage() != 0) {
                AppUtils2.applyLanguageFont(rootView, getActivity());
            }
            bindViews(rootView);

            // The form is built only when signup data with at least one field is present;
            // otherwise the whole field area is hidden.
            if ((signupData != null) && !(AppUtils2.isListEmpty(signupData.getFields()))) {
                ((LanguageTextView) rootView.findViewById(R.id.text_header)).setText(signupData.getTitle());

                LoginActivity.addSignupFields(fieldsContainer, signupData.getFields(), signupData.getFormConfig());

                // Any field whose type is "button", ignoring case, sets the login button label;
                // when there are several, the last one wins.
                for (IxtaniaSignupField f : signupData.getFields()) {
                    if (f.getType().equalsIgnoreCase("button")) {
                        loginButton.setText(f.getLabel());
                    }
                }
            } else {
                rootView.findViewById(R.id.ll_login_fields).setVisibility(View.GONE);
            }

        } else {
            if (AppUtils2.getParentView(rootView) != null)
                ((ViewGroup) AppUtils2.getParentView(rootView)).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        fieldsContainer = null;
        dataManager = null;
        loginButton = null;
        forgotPasswordView = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.logDebug("onviewCreated", "onviewCreated");
    }

    /**
     * Does nothing until the view has been created; showView behaves the same way.
     */
    public void hideView() {
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
        }
    }


    public void setSignupData(IxtaniaSignupData signupData) {
        this.signupData = signupData;
    }

    public void setListener(LoginFragment.LoginFragmentListener listener) {
        this.listener = listener;
    }

    public void showView() {
        if (null != rootView) {
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
