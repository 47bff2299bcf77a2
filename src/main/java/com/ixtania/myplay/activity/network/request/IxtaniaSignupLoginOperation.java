/*
 * Builds and interprets the POST requests for sign-in, sign-up, password reset and PIN/OTP steps,
 * choosing the request code, body shape and response handling from the IxtaniaLoginType fixed at
 * construction. getRequestBody flattens the caller's params into a client_data map of {"value":
 * ...} entries, and as it does so it sets the loginName, loginSource and clientData fields that
 * parseResponse reads later. Build the body before parsing the response: otherwise loginName is
 * looked up from params alone, loginSource stays "AUTO" and no client data is echoed back.
 * parseResponse branches on the same type. The field-definition type parses a fixed JSON
 * description with Gson and hands it to the listener, the reset and PIN/OTP types return a message
 * and code, and every other type treats the reply as a login result and writes session, identity
 * and analytics state.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.NetworkException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupData;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupLoginResponse;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.services.UserLanguagePreferenceService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.analytics.AmplitudeTracker;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;
import com.ixtania.myplay.activity.util.analytics.UserProfileAttributes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import vendor.json.core.parser.JsonParser;
import vendor.json.core.parser.ParseException;

/**
 * Request operation for the Ixtania signup, login and account requests.
 */
public class IxtaniaSignupLoginOperation extends BaseRequest {

    /**
     * Caller's raw request parameters. The body builder iterates them, and a successful login
     * reads them again to choose the stored e-mail, phone and login name; that second read checks
     * for null first.
     */
    private final Map<String, Object> params;
    private final IxtaniaLoginType loginType;
    /**
     * Held weakly so this operation does not keep the listener alive. Only the listener-taking
     * constructor sets it, and only the signup_login_field branch of parseResponse reads it.
     */
    private WeakReference<ResponseListener> callbackRef;
    private Context context;
    protected DeviceInfo deviceInfo;
    protected UserPreferences preferences;
    /**
     * Filled by getRequestBody and returned under "response_key_object_signup_fields" after a
     * successful login. It stays null if the body was never built.
     */
    private HashMap<String, Object> clientData;
    /**
     * Taken from an "email" or "username" param while the body is built. After login it falls back
     * to "gigya_email" or "phone_number", and it is stored and tracked only for real users.
     */
    private String loginName = null;
    /**
     * Label sent with the login analytics event. It starts as "AUTO" and the body builder
     * overwrites it by login type or by the "login_provider" param.
     */
    private String loginSource = "AUTO";
    protected DataManager dataManager;

    /**
     * Resolves the shared DataManager and caches its device info and preferences, which both the
     * body builder and the response handler use. The return value of getEndpoints is not kept.
     */
    public IxtaniaSignupLoginOperation(Context context, Map<String, Object> params,
                                       IxtaniaLoginType loginType, boolean loadDataFromLastFmService) {
        this.context = context;
        this.params = params;
        this.loginType = loginType;
        this.dataManager = DataManager.getInstance(context);
        dataManager.getEndpoints();
        this.deviceInfo = dataManager.getDeviceInfo();
        this.preferences = dataManager.getPreferences();
    }


    /**
     * Same setup as the other constructor, plus a listener. The listener is stored before the type
     * check because the signup_login_field branch of parseResponse calls it straight away.
     */
    public IxtaniaSignupLoginOperation(Context context, Map<String, Object> params,
                                       IxtaniaLoginType loginType, boolean loadDataFromLastFmService, ResponseListener callback) {
        this.context = context;
        this.params = params;
        this.loginType = loginType;
        this.dataManager = DataManager.getInstance(context);
        dataManager.getEndpoints();
        this.deviceInfo = dataManager.getDeviceInfo();
        this.preferences = dataManager.getPreferences();
        this.callbackRef = new WeakReference<>(callback);
        // For the field-definition type the response is produced locally. parseResponse replaces
        // the body of this empty ApiResponse with a fixed definition and reports to the listener,
        // so this type needs no server reply.
        if (loginType == IxtaniaLoginType.signup_login_field) {
            try {
                // Any failure here is only printed, so the listener simply receives no onSuccess
                // call.
                parseResponse(new ApiClient.ApiResponse());
            } catch (ParsingException e) {
                e.printStackTrace();
            } catch (NetworkException e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            } catch (InterruptedRequestException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getRequestCode() {
        // signup_login_field returns 200450, the same code that parseResponse passes to onSuccess.
        // forgot_password returns 200452, and every other type falls through to 200451.
        if (loginType == IxtaniaLoginType.signup_login_field) {
            return 200450;
        }

        if (loginType == IxtaniaLoginType.forgot_password) {
            return 200452;
        }

        return 200451;
    }

    @Override
    public String getRequestBody() {


        // Top-level JSON fields. Nested HashMaps put here are serialized as nested JSON objects by
        // JSONObject at the end.
        Map<String, Object> jsonParams = new HashMap<>();
        // The field-definition request sends only "method" (the type's string form) and, when set,
        // client_data with source and dlang. It sends no "process" and no caller params.
        if (loginType == IxtaniaLoginType.signup_login_field) {
            jsonParams.put("method", loginType.toString());
            // Reassigned on every call, so building the body twice does not pile up stale entries.
            clientData = new HashMap<>();
            String loginSrc = preferences.getLoginSource();
            if (!TextUtils.isEmpty(loginSrc)) {
                Map<String, Object> sourceDetails = new HashMap<>();
                sourceDetails.put("value", loginSrc);
                clientData.put("source", sourceDetails);
            }

            String dlang = preferences.getDisplayLanguage();
            if (!TextUtils.isEmpty(dlang)) {
                Map<String, Object> dlangDetails = new HashMap<>();
                dlangDetails.put("value", dlang);
                clientData.put("dlang", dlangDetails);
            }
            // client_data is left out completely when neither the login source nor the display
            // language is stored, and the body then holds only "method".
            if (!clientData.isEmpty()) {
                jsonParams.put("client_data", clientData);
            }
        } else {
            clientData = new HashMap<>();
            // Each param becomes a client_data entry {"value": v}. The loop variable key is
            // renamed for some credential keys so that the entry is stored under the server's
            // name.
            for (String key : this.params.keySet()) {
                // Captures the raw, unsanitized value. If both "email" and "username" are present,
                // the one later in map iteration order wins.
                if (key.equalsIgnoreCase("email") || key.equalsIgnoreCase("username")) {
                    loginName = (String) params.get(key);
                }
                Object value = null;
                // These credential keys are turned into strings with toString and passed through
                // DeviceInfo.sanitizeValue, so their values must be non-null. Every other key
                // keeps its original object.
                if (key.equalsIgnoreCase("email") || key.equalsIgnoreCase("password") || key.equalsIgnoreCase("phone_number")
                        || key.equalsIgnoreCase("name") || key.equalsIgnoreCase("gigya_email") || key.equalsIgnoreCase("uid")
                        || key.equalsIgnoreCase("username") || key.equalsIgnoreCase("confirm_password")) {
                    value = DeviceInfo.sanitizeValue(params.get(key).toString());
                    if (key.equalsIgnoreCase("email")) {
                        key = "username";
                    }
                    if (key.equalsIgnoreCase("gigya_email")) {
                        key = "username";
                    }
                    if (key.equalsIgnoreCase("phone_number")) {
                        key = "mobile";
                    }
                } else {
                    value = params.get(key);
                }

                HashMap<String, Object> keyValue = new HashMap<>();
                keyValue.put("value", value);
                // Entries named "mobile", whether renamed or passed in, are not added to
                // client_data. The phone number is used only after login, when it is read back
                // from params.
                if (!key.equalsIgnoreCase("mobile")) {
                    clientData.put(key, keyValue);
                }
                // Only for gigya_login: "mi_login", "facebook" and "googleplus" (case-insensitive)
                // map to MI, FB and GPLUS. Any other provider leaves the default "AUTO", and the
                // provider value must be non-null.
                if (loginType == IxtaniaLoginType.gigya_login && key.equalsIgnoreCase("login_provider")) {
                    if (value.toString().equalsIgnoreCase("mi_login")) {
                        loginSource = "MI";
                    } else if (value.toString().equalsIgnoreCase("facebook")) {
                        loginSource = "FB";
                    } else if (value.toString().equalsIgnoreCase("googleplus")) {
                        loginSource = "GPLUS";
                    }
                }
            }

            // Type-based source applied after the loop: mobile_login gives OTP, the three myplay
            // types give NATIVE and silent_login gives AUTO. gigya_login keeps the
            // provider-derived value.
            if (loginType == IxtaniaLoginType.mobile_login) {
                loginSource = "OTP";
            } else if (loginType == IxtaniaLoginType.myplay_login || loginType == IxtaniaLoginType.myplay_signup || loginType == IxtaniaLoginType.myplay_signup_validation) {
                loginSource = "NATIVE";
            } else if (loginType == IxtaniaLoginType.silent_login) {
                loginSource = "AUTO";
            }

            // These fixed entries are put after the param loop, so they overwrite any caller param
            // with the same key on every non-field request.
            HashMap<String, Object> keyValue = new HashMap<>();
            keyValue.put("value", 1);
            clientData.put("enc", keyValue);

            keyValue = new HashMap<>();
            keyValue.put("value", 2);
            clientData.put("b64", keyValue);

            keyValue = new HashMap<>();
            keyValue.put("value", "true");
            clientData.put("ads", keyValue);

            keyValue = new HashMap<>();
            keyValue.put("value", deviceInfo.getHardwareId());
            clientData.put("hardware_id", keyValue);

            // A silent login sends the hardware id as username, replacing any username taken from
            // params.
            if (loginType == IxtaniaLoginType.silent_login) {
                keyValue = new HashMap<>();
                keyValue.put("value", deviceInfo.getHardwareId());
                clientData.put("username", keyValue);
            }

            // Same optional source and dlang entries as the field-definition branch, added after
            // the params so that they take precedence over params of the same name.
            String loginSrc = preferences.getLoginSource();
            if (!TextUtils.isEmpty(loginSrc)) {
                Map<String, Object> sourceDetails = new HashMap<>();
                sourceDetails.put("value", loginSrc);
                clientData.put("source", sourceDetails);
            }

            String dlang = preferences.getDisplayLanguage();
            if (!TextUtils.isEmpty(dlang)) {
                Map<String, Object> dlangDetails = new HashMap<>();
                dlangDetails.put("value", dlang);
                clientData.put("dlang", dlangDetails);
            }

            // Non-field requests always use method "signup_login". "process" selects the flow:
            // myplay_login sends "signin", myplay_signup_validation sends "signup_validation", and
            // any other type sends its own string form.
            jsonParams.put("method", "signup_login");
            if (loginType == IxtaniaLoginType.myplay_login) {
                jsonParams.put("process", "signin");
            } else if (loginType == IxtaniaLoginType.myplay_signup_validation) {
                jsonParams.put("process", "signup_validation");
            } else {
                jsonParams.put("process", loginType.toString());
            }
            jsonParams.put("client_data", clientData);
        }
        return new JSONObject(jsonParams).toString();

    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        // Every login type posts to the same URL, read from string resources.
        return context.getString(R.string.ixtania_login_url_new);
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws
            ParsingException, NetworkException, ServerException, InterruptedRequestException {

        // The fixed definition below offers five entries, for e-mail login, mobile OTP,
        // registration, password reset and social sign-up. The client builds its sign-in form from
        // it.
        if (loginType == IxtaniaLoginType.signup_login_field) {
            // The sign-in options come from this fixed definition instead of the server response.
            response.body = "{" +
                    "  \"code\": 200," +
                    "  \"data\": [" +
                    "    {" +
                    "      \"action\": \"signin\"," +
                    "      \"method\": \"myplay_login\"," +
                    "      \"header\": \"Enter your E-mail ID and Password\"," +
                    "      \"signup_fields\": [" +
                    "        {" +
                    "          \"type\": \"string\"," +
                    "          \"name\": \"username\"," +
                    "          \"display\": \"E-mail ID\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"password\"," +
                    "          \"name\": \"password\"," +
                    "          \"display\": \"Password\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"button\"," +
                    "          \"name\": \"login\"," +
                    "          \"display\": \"LOGIN\"" +
                    "        }" +
                    "      ]" +
                    "    }," +
                    "    {" +
                    "      \"action\": \"signin\"," +
                    "      \"method\": \"mobile_login\"," +
                    "      \"header\": \"Enter your Mobile No.\"," +
                    "      \"signup_fields\": [" +
                    "        {" +
                    "          \"type\": \"number\"," +
                    "          \"name\": \"username\"," +
                    "          \"display\": \"Your Mobile No\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"button\"," +
                    "          \"name\": \"send_otp\"," +
                    "          \"display\": \"SEND OTP\"" +
                    "        }" +
                    "      ]" +
                    "    }," +
                    "    {" +
                    "      \"action\": \"signup\"," +
                    "      \"method\": \"myplay_signup\"," +
                    "      \"header\": \"Register with Ixtania\"," +
                    "      \"signup_fields\": [" +
                    "        {" +
                    "          \"type\": \"string\"," +
                    "          \"name\": \"name\"," +
                    "          \"display\": \"Name\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"email\"," +
                    "          \"name\": \"username\"," +
                    "          \"display\": \"E-mail ID\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"password\"," +
                    "          \"name\": \"password\"," +
                    "          \"display\": \"Password\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"password\"," +
                    "          \"name\": \"confirm_password\"," +
                    "          \"display\": \"Confirm Password\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"button\"," +
                    "          \"name\": \"register\"," +
                    "          \"display\": \"REGISTER\"" +
                    "        }" +
                    "      ]" +
                    "    }," +
                    "    {" +
                    "      \"action\": \"forgot_password\"," +
                    "      \"method\": \"\"," +
                    "      \"header\": \"Enter your Registered E-mail ID.\"," +
                    "      \"signup_fields\": [" +
                    "        {" +
                    "          \"type\": \"email\"," +
                    "          \"name\": \"username\"," +
                    "          \"display\": \"E-mail ID\"" +
                    "        }," +
                    "        {" +
                    "          \"type\": \"button\"," +
                    "          \"name\": \"send\"," +
                    "          \"display\": \"SEND\"" +
                    "        }" +
                    "      ]" +
                    "    }," +
                    "    {" +
                    "      \"action\": \"signup\"," +
                    "      \"method\": \"gigya_login\"," +
                    "      \"facebook_permissions\": \"email,publish_actions,publish_stream,basic_info\"," +
                    "      \"set_description\": \"gigya\"," +
                    "      \"header\": \"\"," +
                    "      \"signup_fields\": []" +
                    "    }" +
                    "  ]" +
                    "}";

            // The logger reports success before parsing even starts; a Gson failure afterwards
            // still raises ParsingException.
            AppLogger.logInfo("IxtaniaSignupLoginOperation", "Successed signup_login_field.");
            // Retrieve the JSON data.
            Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_CONFIG);
            try {
                IxtaniaSignupLoginResponse ixtaniaSignupLoginResponse = gson.fromJson(response.body, IxtaniaSignupLoginResponse.class);
                // Success needs code 200 and at least one entry in data. Any exception while
                // reading the parsed object, including a null data list, is turned into
                // ParsingException by the catches below.
                if (ixtaniaSignupLoginResponse.getCode() == 200 && ixtaniaSignupLoginResponse.getData().size() > 0) {
                    List<IxtaniaSignupData> signupData = ixtaniaSignupLoginResponse.getData();
                    Map<String, Object> responseObjects = new HashMap<>();
                    responseObjects.put("response_key_object_signup_fields", signupData);
                    // The listener is called synchronously with the same map that is returned,
                    // under request code 200450.
                    callbackRef.get().onSuccess(200450, responseObjects);
                    return responseObjects;
                } else {
                    throw new ParsingException("No sign options retrieved from response!");
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
                throw new ParsingException("Error parsing the response!");
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new ParsingException("Error parsing the response!");
            } catch (Exception e) {
                e.printStackTrace();
                throw new ParsingException("Error parsing the response!");
            }


        } else if (loginType == IxtaniaLoginType.forgot_password) {

            // Expects {"result": {"code": ..., "message": ...}}. Code "200" gives the localized
            // forgotpass_msg string, any other code needs a server "message", and a missing result
            // or code raises a ParsingException without a message.
            JsonParser parser = new JsonParser();
            try {
                Map<String, Object> responseObjects;
                Map<String, Object> body = (Map<String, Object>) parser.parse(response.body);
                if (body.containsKey("result")) {
                    Map<String, Object> result = (Map<String, Object>) body.get("result");
                    if (result.containsKey("code")) {
                        responseObjects = new HashMap<String, Object>();
                        String message = "";
                        if (result.get("code").toString().equals("200")) {
                            message = context.getString(R.string.forgotpass_msg);

                        } else {
                            if (result.containsKey("message")) {
                                message = (String) result.get("message");
                            } else {
                                throw new ParsingException();
                            }
                        }
                        responseObjects.put("message", message);
                        return responseObjects;
                    } else {
                        throw new ParsingException();
                    }
                } else {
                    throw new ParsingException();
                }
            } catch (Exception e) {
                // Every failure in this branch, including a cast error on an unexpected JSON
                // shape, is reported and then rethrown as a message-less ParsingException.
                AppLogger.reportException(e);
                throw new ParsingException();
            }

        } else if (loginType == IxtaniaLoginType.generate_pin) {
            // Same result shape as the password reset, but the raw code string and the login type
            // are also returned so that the caller can branch on the code itself.
            JsonParser parser = new JsonParser();
            try {
                Map<String, Object> responseObjects;
                Map<String, Object> body = (Map<String, Object>) parser.parse(response.body);
                if (body.containsKey("result")) {
                    Map<String, Object> result = (Map<String, Object>) body.get("result");
                    if (result.containsKey("code")) {
                        responseObjects = new HashMap<String, Object>();
                        String message = "";
                        String code = result.get("code").toString();
                        // On code "200" the message stays empty; only error codes carry the server
                        // message.
                        if (result.get("code").toString().equals("200")) {
                        } else {
                            if (result.containsKey("message")) {
                                message = (String) result.get("message");
                            } else {
                                throw new ParsingException();
                            }
                        }
                        responseObjects.put("message", message);
                        responseObjects.put("response_key_object_login_type", loginType);
                        responseObjects.put("response_key_object_login_code", code);
                        return responseObjects;
                    } else {
                        throw new ParsingException();
                    }
                } else {
                    throw new ParsingException();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
                throw new ParsingException();
            }
        } else if (loginType == IxtaniaLoginType.email_verification || loginType == IxtaniaLoginType.generate_otp || loginType == IxtaniaLoginType.validate_pin) {
            JsonParser parser = new JsonParser();
            try {
                Map<String, Object> responseObjects;
                Map<String, Object> body = (Map<String, Object>) parser.parse(response.body);
                if (body.containsKey("result")) {
                    Map<String, Object> result = (Map<String, Object>) body.get("result");
                    if (result.containsKey("code")) {
                        responseObjects = new HashMap<String, Object>();
                        String message = "";
                        String email = "";
                        String code = result.get("code").toString();
                        if (result.get("code").toString().equals("200")) {
                            if (result.containsKey("email")) {
                                email = result.get("email").toString();
                            }
                        } else {
                            if (result.containsKey("message")) {
                                message = (String) result.get("message");
                            } else {
                                throw new ParsingException();
                            }
                        }
                        responseObjects.put("email", email);
                        responseObjects.put("message", message);
                        responseObjects.put("response_key_object_login_type", loginType);
                        responseObjects.put("response_key_object_login_code", code);
                        return responseObjects;
                    } else {
                        throw new ParsingException();
                    }
                } else {
                    throw new ParsingException();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
                throw new ParsingException();
            }
        } else {

            // The login branch covers every other type, including myplay_login, myplay_signup,
            // myplay_signup_validation, mobile_login, gigya_login and silent_login.
            JsonParser parser = new JsonParser();
            try {

                Map<String, Object> body = (Map<String, Object>) parser.parse(response.body);
                Map<String, Object> responseObjects = new HashMap<String, Object>();

                if (body.containsKey("result")) {
                    Map<String, Object> result = (Map<String, Object>) body.get("result");
                    // Success is tested on the string form of "code", so it must print as "200".
                    if (result.containsKey("code") && result.get("code").toString().equals("200")) {
                        //----------------Login Success Case----------------
                        Map<String, Object> data = (Map<String, Object>) result.get("data");
                        String partnerUserId = (String) data.get("user_id");
                        boolean realUser = Boolean.parseBoolean((String) data.get("real_user"));

                        // Without "new_user" in the reply, only the two signup types count as new
                        // users.
                        boolean newUser;
                        if (data.containsKey("new_user")) {
                            newUser = Boolean.parseBoolean((String) data.get("new_user"));
                        } else {
                            newUser = loginType == IxtaniaLoginType.myplay_signup || loginType == IxtaniaLoginType.myplay_signup_validation;
                        }

                        // Read before any preference is written below; it is the session id later
                        // passed to the real-user analytics event.
                        String loginSessionId = preferences.getLoginSessionId();

                        // An empty user id or "0" only reports a signup API error with the URL and
                        // HTTP status. The rest of the login still runs with that id.
                        if (TextUtils.isEmpty(partnerUserId) || partnerUserId.equals("0")) {
                            IxtaniaAnalytics.sendSignupApiError(getUrl(context), String.valueOf(response.statusCode));
                        }

                        // Store the Gigya session data when the response carries all of it.
                        String gigyaSessionToken = (String) data.get("gigya_login_session_token");
                        String gigyaSessionSecret = (String) data.get("gigya_login_session_secret");
                        String gameToken = (String) data.get("gametoken");

                        // All three session values must be non-empty to be stored; a partial set
                        // leaves the stored values unchanged.
                        if (!TextUtils.isEmpty(gigyaSessionToken) && !TextUtils.isEmpty(gigyaSessionSecret) && !TextUtils.isEmpty(gameToken)) {
                            preferences.setGigyaSessionToken(gigyaSessionToken);
                            preferences.setGigyaSessionSecret(gigyaSessionSecret);
                            preferences.setGameToken(gameToken);

                        }
                        // The silent user id is remembered only for silent logins that returned an
                        // id.
                        if (loginType == IxtaniaLoginType.silent_login && !TextUtils.isEmpty(partnerUserId)) {
                            preferences.setSilentUserId(partnerUserId);
                        }
                        if (loginType == IxtaniaLoginType.gigya_login) {
                            preferences.setGigyaLogin(true);
                        }
                        // Fallback when the body builder found no e-mail or username. gigya_email
                        // is tried first, then phone_number with "+" removed and saved as the
                        // phone; for example "+911234" becomes "911234".
                        if (TextUtils.isEmpty(loginName)) {
                            if (params != null) {
                                if (params.containsKey("gigya_email") && params.get("gigya_email") != null && !TextUtils.isEmpty(params.get("gigya_email") + "")) {
                                    loginName = (params.get("gigya_email") + "");
                                } else if (params.containsKey("phone_number") && params.get("phone_number") != null && !TextUtils.isEmpty(params.get("phone_number") + "")) {
                                    loginName = (params.get("phone_number") + "");
                                    loginName = loginName.replace("+", "");
                                    preferences.setPhone(loginName);
                                }
                            }
                        }

                        // For real users the stored e-mail comes from the first non-empty key
                        // among email, gigya_email and username, and username is used only if it
                        // contains "@". Because the checks append "" to the value, a null value
                        // becomes "null" and passes the emptiness test.
                        if (realUser && params != null) {
                            if (params.containsKey("email") && !TextUtils.isEmpty(params.get("email") + "")) {
                                BundleHelper.putPreference(context, "email_id",
                                        (String) params.get("email"));
                            } else if (params.containsKey("gigya_email") && !TextUtils.isEmpty(params.get("gigya_email") + "")) {
                                BundleHelper.putPreference(context, "email_id",
                                        (String) params.get("gigya_email"));
                            } else if (params.containsKey("username") && !TextUtils.isEmpty(params.get("username") + "")) {
                                String username = null;
                                username = (String) params.get("username");
                                if (username != null && username.contains("@")) {
                                    BundleHelper.putPreference(context, "email_id",
                                            (String) params.get("username"));
                                }
                                // Only the username path clears the session held by
                                // HomeActivity.instance, whether or not the username looked like
                                // an e-mail.
                                BundleHelper.clearSession(HomeActivity.instance);
                            }
                            // The phone is stored separately from the e-mail, so a login can save
                            // both.
                            if (params.containsKey("phone_number") && !TextUtils.isEmpty(params.get("phone_number") + "")) {
                                BundleHelper.putPreference(context, "phone_number",
                                        (String) params.get("phone_number"));
                            }
                            // Login name and formatted first and last names are stored only for
                            // real users.
                            preferences.setLoginName(loginName);
                            preferences.setFirstName(DeviceInfo.formatName((String) data.get("first_name")));
                            preferences.setLastName(DeviceInfo.formatName((String) data.get("last_name")));

                        }
                        // A real user with a known login name is tracked with the computed
                        // loginSource and has pending verification cleared. A real user without a
                        // name skips both steps. A silent user is tracked as "silent"/"AUTO" and
                        // keeps its id under ixtania_silent_id.
                        if (realUser && !TextUtils.isEmpty(loginName)) {
                            ContentEventTracker.trackLogin(loginName, loginType.toString());
                            IxtaniaAnalytics.sendLoginEvent(partnerUserId, loginName, loginSource);
                            preferences.setPendingVerification(false);
                        } else if (!realUser) {
                            //Sending Silent User Id
                            ContentEventTracker.trackSilentUser(partnerUserId);
                            IxtaniaAnalytics.sendLoginEvent(partnerUserId, "silent", "AUTO");
                            BundleHelper.putPreference(context, "ixtania_silent_id", partnerUserId);
                            BundleHelper.putPreference(context, "login_type", "silent");
                        }
                        // Every successful login, real or silent, marks the user logged in and
                        // passes the id to the stored user id and the analytics helpers.
                        preferences.setLoggedIn(true);
                        BundleHelper.saveUserId(context, partnerUserId);
                        AppsFlyerHelper.setCustomerUserId2(context, partnerUserId);
                        AmplitudeTracker.setIxtaniaId(context, partnerUserId);

                        // Real users additionally get their id and login_type stored, and the
                        // language preference service is started with the application context.
                        if (realUser) {
                            BundleHelper.putPreference(context, "ixtania_user_id", partnerUserId);
                            BundleHelper.putPreference(context, "login_type", "logged_in");
                            UserLanguagePreferenceService.start(context.getApplicationContext());

                            //-----------For UserProfileAttribute------------
                            try {
                                // A non-numeric user id cannot be stored as a long. The error is
                                // reported and the login carries on.
                                UserProfileAttributes.setLongValue(context, Long.parseLong(partnerUserId));
                            } catch (NumberFormatException e) {
                                AppLogger.reportException(e);
                            }
                            AmplitudeTracker.setRealUserId(partnerUserId);

                        }
                        // These session flags are written for both real and silent users, after
                        // all the branch-specific writes above.
                        preferences.setSessionActive(true);
                        preferences.setUserId(partnerUserId);
                        preferences.setRealUser(realUser);
                        preferences.setSocialLoginPending(false);

                        // The analytics event uses the session id captured before this login
                        // changed the preferences.
                        if (realUser) {
                            dataManager.sendAnalyticsEvent(partnerUserId, loginSessionId, DeviceInfo.getDeviceId(context));
                        }


                        // The result map gives new_user, the user id, real_user, is_mobile_login
                        // (1 only for mobile_login, else 0) and the login type.
                        responseObjects.put("new_user", newUser);
                        responseObjects.put("partner_user_id", partnerUserId);
                        responseObjects.put("real_user", realUser);

                        if (loginType == IxtaniaLoginType.mobile_login) {
                            responseObjects.put("is_mobile_login", 1);
                        } else {
                            responseObjects.put("is_mobile_login", 0);
                        }

                        // Echoes the client data sent in the request, but only if getRequestBody
                        // ran on this instance.
                        if (clientData != null) {
                            responseObjects.put("response_key_object_signup_fields", clientData);
                        }
                        responseObjects.put("response_key_object_login_type", loginType);
                        return responseObjects;

                    } else if (result.containsKey("message")) {
                        // A failed login carries the server's message as the ParsingException
                        // message so that the caller can show it.
                        throw new ParsingException(result.get("message").toString());
                    } else {
                        throw new ParsingException();
                    }

                } else {
                    throw new ParsingException();
                }


            } catch (ParseException e) {
                // Only parser syntax errors are converted here; the checks above throw
                // ParsingException directly.
                e.printStackTrace();
                throw new ParsingException();
            }

        }
    }
}
