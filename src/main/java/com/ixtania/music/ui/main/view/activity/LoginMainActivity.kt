package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.CountryModel
import com.ixtania.myplay.activity.R
import com.truecaller.android.sdk.TruecallerSDK
import kotlinx.coroutines.launch
import app.repository.socialLogin

/**
 * The sign-in screen, opened wherever a user must log in (extra "action": what for). Truecaller
 * is offered only when its SDK is usable; otherwise sign-in goes by mobile number and OTP
 * (EnterMobileNumberActivity, request 4). A completed login closes it with RESULT_OK; skip closes
 * it as it is.
 */
class LoginMainActivity : AppCompatActivity() {

    var action = ""
    /** The action the sign-in is for, as the country-code event reads it (CountryCodeEventCoroutine). */
    val actionName get() = action
    /** Where to go after the login; cleared when the screen is left without one. */
    var redirectAction = ""
    var isFromPaytmInsider = false
    /** The country-code sheet's state (its list stays out of the build: README); hidden until shown. */
    val sheetBehavior = BottomSheetBehavior<View>().apply { isHideable = true; state = BottomSheetBehavior.STATE_HIDDEN }
    /** The country sheet's fetched countries, its list and its search results (CountrySearchWatcher). */
    var countryDataList = CountryDataModel()
    var countries = ArrayList<CountryModel>()
    var filteredCountries = ArrayList<CountryModel>()
    val countrySearchResults = ArrayList<CountryModel>()
    /**
     * The country answer's state (StateObserver kind 8): whether the countries and the network's
     * (HE) country came, that country's code, the country chosen with its dialling code, the number
     * typed, and the list's layout.
     */
    var isCountryDataLoaded = false
    var isHEDataLoaded = false
    var heCountryCode: String? = null
    var countryName = ""
    var countryCode = "+91"
    var mobileNumber = ""
    var countryListLayoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null
    /** The country tapped in the list and its code (CountrySelectionCallback). */
    var selectedCountry = ""
    var selectedCountryCode = countryCode

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /** An Indian number (+91) takes ten digits; other countries' numbers are not limited. */
    fun setIndianNumberMode(isIndia: Boolean) {
        findViewById<android.widget.EditText>(R.id.etMobileNumber)?.filters =
            if (isIndia) arrayOf(android.text.InputFilter.LengthFilter(10)) else arrayOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_main)
        action = intent.getStringExtra("action") ?: ""
        findViewById<View>(R.id.llTruecaller).visibility =
            if (TruecallerSDK.getInstance().isUsable) View.VISIBLE else View.GONE
        findViewById<View>(R.id.llMobileLogin).setOnClickListener {
            val intent = Intent(this, EnterMobileNumberActivity::class.java)
            intent.putExtra("action", action)
            startActivityForResult(intent, 4)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        findViewById<View>(R.id.tvAppLanguage).setOnClickListener(AppLanguageClickListener(this))
        findViewById<View>(R.id.tvSkip).setOnClickListener {
            lifecycleScope.launch { skipLoginEvent(this) }
            closeLoginScreen()
        }
    }

    /** The sheet's countries anew from the fetched ones (as EnterMobileNumberActivity.getCountryList). */
    fun defaultCountries(): ArrayList<CountryModel> {
        countries = ArrayList(countryDataList.map { CountryModel(it.name ?: "", it.dialCode ?: "", it.flag ?: "") })
        return countries
    }

    /**
     * A provider's sign-in came (ResultDispatcher's Apple sign-in success): the app logs in with the
     * provider's account, as the profile page's social login does.
     */
    fun loginWithSocial(uid: String, email: String, name: String, photoUrl: String, provider: String, firstName: String, lastName: String) {
        val clientData = org.json.JSONObject()
            .put("username", org.json.JSONObject().put("value", email))
            .put("uid", uid).put("name", name).put("first_name", firstName).put("last_name", lastName)
            .put("photo", photoUrl).put("provider", provider)
        val json = org.json.JSONObject().put("process", "social_login").put("method", provider).put("client_data", clientData)
        lifecycleScope.launch { app.repository.UserRepository().socialLogin(this@LoginMainActivity, app.constants.AppConstants.BASE_URL + "login", json.toString()) }
    }

    /** Leaves sign-in as it is. */
    fun closeLoginScreen() = finish()

    val TAG = "LoginMainActivity"

    /** The sign-in progress, shown while a social login's answer is awaited (DispatchCallback kind 9). */
    fun showProgressBar(show: Boolean) {
        findViewById<View>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The same, under the name the OTP request's observer (LoginCallback) calls. */
    fun makeProgressBarVisible(show: Boolean) = showProgressBar(show)

    /** The action the sign-in is for, as the OTP request's observer hands it on. */
    val fromAction get() = action

    /** The same, under the name the social login's observer (LoginCallbackHandler kind 7) calls. */
    fun setProgressVisible(show: Boolean) = showProgressBar(show)

    /** A login's answer came: no login is under way any more. */
    fun onLoginResponse() {
        loginFlag = false
    }

    /** The same, under the name LoginCallbackHandler kind 7 calls. */
    fun onLoginResponseReceived() = onLoginResponse()

    /** Signed in: the screen closes as a completed login. */
    fun onUserLoggedIn() {
        setResult(RESULT_OK)
        finish()
    }

    /** Answered but not signed in: the screen closes without a login. */
    fun onUserNotLoggedIn() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** The sign-in screen's close control (ConfirmBackClickListener kind 2). */
    fun onCloseClick() = closeLoginScreen()

    companion object {
        /** Whether a login is under way; read as the terms are accepted (LoginMainClickListener). */
        @JvmField var loginFlag = false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
