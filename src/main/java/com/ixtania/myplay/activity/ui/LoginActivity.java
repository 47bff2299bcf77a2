package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupData;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupField;
import com.ixtania.myplay.activity.data.dao.ixtania.SocialNetwork;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.fragments.LoginFragment;
import com.ixtania.myplay.activity.ui.fragments.MyplayLoginFragment;
import com.ixtania.myplay.activity.ui.fragments.MyplaySignupFragment;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-in screen. It opens on the login cover (LoginFragment, given the intent's extras as
 * its arguments); picking e-mail or mobile sign-in or sign-up shows that form, built from the
 * forms the login operation gives (signup_login_field). A filled form is sent as that login type;
 * when the backend signs the user in the screen closes with RESULT_OK for the caller. Social,
 * Mi and Huawei sign-in go through services that are not part of this build: the user is told
 * they are not available.
 */
public class LoginActivity extends AppCompatActivity implements LoginFragment.LoginFragmentListener, ResponseListener {

    private static final String TAG = "LoginActivity";

    private final Map<String, IxtaniaSignupData> forms = new HashMap<>();
    private IxtaniaLoginType selectedLoginType = IxtaniaLoginType.myplay_login;
    private boolean loginCoverShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myplay_login);
        DataManager.getInstance(this).login(this, new HashMap<String, Object>(), IxtaniaLoginType.signup_login_field);
        if (savedInstanceState == null) {
            LoginFragment cover = new LoginFragment();
            cover.setArguments(getIntent().getExtras());
            cover.setListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.login_fragment_container, cover).commitNow();
        }
    }

    /** The cover (a page carousel or a picture) is showing. */
    public void setLoginCoverShown(boolean shown) {
        loginCoverShown = shown;
    }

    private void showForm(Fragment form) {
        getSupportFragmentManager().beginTransaction().replace(R.id.login_fragment_container, form)
                .addToBackStack(null).commit();
    }

    @Override
    public void onIxtaniaLoginSelected(IxtaniaLoginType loginType) {
        IxtaniaSignupData form = forms.get(loginType.toString());
        if (loginType == IxtaniaLoginType.myplay_signup) {
            MyplaySignupFragment signup = new MyplaySignupFragment();
            signup.setSignupData(form);
            signup.setCallback(this);
            showForm(signup);
        } else {
            selectedLoginType = loginType;
            MyplayLoginFragment login = new MyplayLoginFragment();
            login.setSignupData(form);
            login.setListener(this);
            showForm(login);
        }
    }

    /** The login form's second link: the user has no account yet. */
    @Override
    public void onSignupRequested() {
        onIxtaniaLoginSelected(IxtaniaLoginType.myplay_signup);
    }

    @Override
    public void onSignupFieldsReceived(List<IxtaniaSignupField> fields) {
        send(fields, selectedLoginType);
    }

    @Override
    public void onSignupFieldsUpdated(List<IxtaniaSignupField> fields) {
        send(fields, IxtaniaLoginType.myplay_signup);
    }

    private void send(List<IxtaniaSignupField> fields, IxtaniaLoginType loginType) {
        Map<String, Object> values = new HashMap<>();
        for (IxtaniaSignupField field : fields) {
            values.put(field.getName(), field.getValue());
        }
        DataManager.getInstance(this).login(this, values, loginType);
    }

    @Override
    public void onSocialLoginClicked(SocialNetwork provider) {
        AppUtils2.showMessage(this, getString(R.string.login_option_unavailable));
    }

    @Override
    public void onMiLoginClicked() {
        AppUtils2.showMessage(this, getString(R.string.login_option_unavailable));
    }

    @Override
    public void onHuaweiLoginClicked() {
        AppUtils2.showMessage(this, getString(R.string.login_option_unavailable));
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Map<String, Object> data) {
        if (requestId == 200450) {
            for (IxtaniaSignupData form : (List<IxtaniaSignupData>) data.get("response_key_object_signup_fields")) {
                forms.put(form.getMethod(), form);
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        AppLogger.logError(TAG, "sign-in failed: " + errorMessage);
        AppUtils2.showMessage(this, errorType == ApiClient.ErrorType.NO_CONNECTIVITY
                ? getString(R.string.application_error_no_connectivity) : getString(R.string.login_failed));
    }

    /** One text box per field of the form (a button field only names the form's button). */
    public static void addSignupFields(LinearLayout container, List<IxtaniaSignupField> fields, String formConfig) {
        for (IxtaniaSignupField field : fields) {
            if ("button".equalsIgnoreCase(field.getType())) {
                continue;
            }
            EditText box = new EditText(container.getContext());
            box.setHint(field.getLabel());
            box.setTag(field);
            box.setSingleLine(true);
            if ("password".equalsIgnoreCase(field.getType())) {
                box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if ("email".equalsIgnoreCase(field.getType())) {
                box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if ("number".equalsIgnoreCase(field.getType())) {
                box.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            container.addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The form's fields with what the user typed in each. */
    public static List<IxtaniaSignupField> readSignupFields(LinearLayout container) {
        List<IxtaniaSignupField> values = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText && child.getTag() instanceof IxtaniaSignupField) {
                IxtaniaSignupField field = (IxtaniaSignupField) child.getTag();
                values.add(new IxtaniaSignupField(field.getName(), field.getType(), field.getLabel(),
                        ((EditText) child).getText().toString().trim()));
            }
        }
        return values;
    }

    public static List<IxtaniaSignupField> getSignupFieldValues(LinearLayout container) {
        return readSignupFields(container);
    }
}
