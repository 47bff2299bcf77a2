/*
 * Runs a sign-in flow as a chain of background tasks that ends in a profile map for an
 * XiaomiCallBack. doLoginForToken starts the chain. A g_2 result is kept in results and starts
 * getProfile. That reply is parsed for name and user id, and getPhoneAndEmail follows. Its reply
 * is parsed for phone and email, and setUpFields builds the map. Every task runs through
 * waitAndShowFutureResult, whose onPostExecute chooses the next step from the result type and
 * hitCount. The instance fields UID, first_name, last_name, phone_number and email are filled step
 * by step and read together at the end.
 */
package com.ixtania.myplay.activity.ui;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.Logger;
import com.xiaomi.account.openauth.e_2;
import com.xiaomi.account.openauth.g_2;
import com.xiaomi.account.openauth.i;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiLogin {

    private static final String TAG = "OAuthDemoActivity";
    public static final String redirectUri = "http://www.musicstream.example/";

    public static final Long appId = 0L;
    private static final String LOGIN_PROVIDER = "mi_login";
    private static final boolean IS_SITE_UID = false;
    private static final String PROVIDER_UID = String.valueOf(appId);
    Activity xiaomiLoginActivity;
    XiaomiCallBack xiaomiCallBack;

    /**
     * If fetching the data manager throws, the exception is caught and ignored, and both fields
     * stay null.
     */
    XiaomiLogin(Activity activity, XiaomiCallBack xiaomiCallBack){
        this.xiaomiLoginActivity=activity;
        this.xiaomiCallBack=xiaomiCallBack;
        try {

            mDataManager = DataManager.getInstance(xiaomiLoginActivity.getApplicationContext());
            mApplicationConfigurations = mDataManager.getApplicationConfigurations();

        } catch (Exception e) {
        }

    }


    private Map<String, Object> fieldMap;

    private DataManager mDataManager;
    private UserPreferences mApplicationConfigurations;


    private String getRedirectUri() {
        return redirectUri;
    }

    private Long getAppId() {
        return appId;
    }

    /**
     * Scope ids passed to the request built in doLoginForToken.
     */
    private int[] getScopeFromUi() {
        int[] scopelist = {1, 4, 6};
        return Arrays.copyOf(scopelist, scopelist.length);
    }

    private boolean getTryKeepCookies() {
        return false;
    }

    private boolean getNoMiui() {
        return false;
    }

    /**
     * Reads data.miliaoNick and data.userId. The nickname is split at its first space: "Ana Maria
     * Lopez" gives first_name "Ana" and last_name "Maria Lopez". A nickname with no space goes
     * wholly to first_name. The values read from result and miliaoIcon are discarded, but those
     * lookups still throw if the key is absent.
     */
    private void processProfileResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.getString("result");
            JSONObject dataObject = jsonObject.getJSONObject("data");
            String miliaoNick = dataObject.getString("miliaoNick");
            UID = dataObject.getString("userId");
            dataObject.getString("miliaoIcon");
            if (miliaoNick.contains(" ")) {
                int index = miliaoNick.indexOf(' ');
                if (index >= 0) {
                    first_name = miliaoNick.substring(0, index);
                    last_name = miliaoNick.substring(index + 1, miliaoNick.length());
                }
            } else {
                first_name = miliaoNick;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure clears UID, which onPostExecute treats as a failed sign-in.
            // first_name may already hold a value by then.
            UID = null;
        }
        // This runs after the catch too, so last_name is not null when setUpFields joins the name.
        if (TextUtils.isEmpty(last_name)) {
            last_name = "";
        }
    }

    private void processPhoneEmail(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The discarded result lookup throws on a missing key, which skips both assignments
            // below.
            jsonObject.getString("result");
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // A missing "phone" gives an empty phone_number. If "email" is missing, getString
            // throws and email keeps its earlier value: email starts as "".
            phone_number = dataObject.optString("phone");
            email = dataObject.getString("email");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared state written by the two parse methods and read by setUpFields. Nothing here resets
     * it, so values stay on the instance between runs.
     */
    String UID, first_name, last_name = "", phone_number, email = "";


    /**
     * Set from a g_2 result in onPostExecute. getProfile and getPhoneAndEmail refuse to run while
     * it is null.
     */
    g_2 results;
    String accessToken;

    /**
     * Calls future.a() in doInBackground and routes the outcome in onPostExecute on the main
     * thread. Any exception is kept in error, and a null return with no error is only logged.
     */
    private <V> void waitAndShowFutureResult(final e_2<V> future) {
        new AsyncTask<Void, Void, V>() {
            Exception error;

            protected V doInBackground(Void... params) {
                try {
                    return future.a();
                } catch (IOException e) {
                    error = e;
                } catch (OperationCanceledException e) {
                    error = e;
                } catch (Exception e) {
                    error = e;
                }
                return null;
            }

            protected void onPostExecute(V result) {
                if (result != null) {
                    showResult(result.toString());
                    // A g_2 result starts the profile request. Other results are told apart only
                    // by hitCount, which the method that started the task sets.
                    if (result instanceof g_2) {
                        results = (g_2) result;
                        getProfile();
                    } else {
                        // A hitCount of 1 marks the profile reply and 2 marks the phone and email
                        // reply. With any other value, a non-g_2 result is only logged.
                        if (hitCount == 1) {
                            processProfileResponse(result.toString());
                            // UID is null here when the profile JSON failed to parse.
                            if (UID != null) {
                                getPhoneAndEmail();
                            } else if (xiaomiCallBack != null) {
                                xiaomiCallBack.OperationCanceledException();
                            }
                        } else if (hitCount == 2) {
                            processPhoneEmail(result.toString());
                            setUpFields();
                        }
                    }
                } else if (error != null) {
                    showResult(error.toString());
                    if (xiaomiCallBack != null) {

                        xiaomiCallBack.OperationCanceledException();
                    }
                } else {
                    showResult("done and ... get no result :(");

                }
            }

            protected void onPreExecute() {
                showResult("waiting for Future result...");
            }
        }.execute();
    }

    /**
     * Tells onPostExecute which request a reply belongs to. It is 0 until getProfile sets 1, then
     * getPhoneAndEmail sets 2. It is set before the task starts, so the value is in place when the
     * reply arrives.
     */
    int hitCount;

    /**
     * The value built by the chain is handed to waitAndShowFutureResult, and a g_2 result from it
     * then starts getProfile.
     */
    public void doLoginForToken() {

        // Takes accessToken from a result kept by an earlier run, if one exists.
        if (results != null) {
            accessToken = results.a();
        }
        waitAndShowFutureResult(
                new i().a(getAppId().longValue()).a(getRedirectUri()).a(getScopeFromUi())
                        .c(getTryKeepCookies()).b(getNoMiui()).a(IS_SITE_UID).a(xiaomiLoginActivity));


    }

    /**
     * Needs results from an earlier step. Without it, only a toast is shown and no callback fires.
     */
    public void getProfile() {
        if (results != null) {
            hitCount = 1;
            waitAndShowFutureResult(new i().a(xiaomiLoginActivity.getApplicationContext(), getAppId().longValue(), "/user/profile",
                    results.a(), results.b(), results.c()));
        } else {
            Toast.makeText(xiaomiLoginActivity, "Please doLoginForToken", Toast.LENGTH_SHORT).show();
        }
    }

    public void getPhoneAndEmail() {
        if (results != null) {
            hitCount = 2;
            waitAndShowFutureResult(
                    new i().a(xiaomiLoginActivity.getApplicationContext(), getAppId().longValue(), "/user/phoneAndEmail",
                            results.a(), results.b(), results.c()));
        } else {
            Toast.makeText(xiaomiLoginActivity, "Please doLoginForToken", Toast.LENGTH_SHORT).show();
        }
    }

    private void showResult(String result) {
        Logger.v(TAG, "result:" + result);
    }

    /**
     * On failure paths, OperationCanceledException is called. setUpFields delivers the map through
     * the single-argument onXiaomiLoginListener.
     */
    public interface XiaomiCallBack {
        public void onXiaomiLoginListener(Map<String, Object> fieldMap);

        public void onXiaomiLoginListener(Map<String, Object> fieldMap, long flag);

        public void OperationCanceledException();
    }

    /**
     * With both email and phone_number empty, it reports failure. Otherwise it stores the names
     * and email in preferences and sends the map to onXiaomiLoginListener.
     */
    private void setUpFields() {


        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone_number)) {
            Toast.makeText(xiaomiLoginActivity.getApplicationContext(), "Problem while login with Xiaomi account. Please try again.", Toast.LENGTH_SHORT).show();
            xiaomiCallBack.OperationCanceledException();
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            mApplicationConfigurations.setGigyaGoogleFirstName(first_name);
            mApplicationConfigurations.setGigyaGoogleLastName(last_name);
            mApplicationConfigurations.setGigyaGoogleEmail(email);
            try {
                // With last_name "", a nickname "Ana" gives the name "Ana " with a trailing space.
                map.put("name", first_name + " " + last_name);
                map.put("uid", UID);
                map.put("login_provider_uid", PROVIDER_UID);
                map.put("is_site_uid", IS_SITE_UID);
                map.put("login_provider", LOGIN_PROVIDER);
                if(TextUtils.isEmpty(phone_number)){
                    map.put("phone_number","");
                } else {
                    map.put("phone_number",phone_number);

                }

                // When email is empty, the phone number stands in with plus signs removed:
                // "+123456" becomes "123456". Otherwise email is used even if a phone number is
                // present.
                if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(phone_number)) {
                    map.put("gigya_email", phone_number.replace("+", ""));
                } else {
                    map.put("gigya_email", email);
                }

            } catch (Exception e) {

            }
            xiaomiCallBack.onXiaomiLoginListener(map);

        }
    }
}
