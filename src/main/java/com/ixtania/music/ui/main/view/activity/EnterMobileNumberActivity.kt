package com.ixtania.music.ui.main.view.activity

import android.content.BroadcastReceiver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.constants.AppConstants
import app.repository.UserRepository
import app.repository.generateOtp
import app.viewmodel.LiveDataFactory
import app.viewmodel.UserViewModel
import app.ui.adapter.ActionClickListener4
import rp.ContentPlayingState
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Sign-in by mobile number: the number (with the country code, +91 unless another is picked from
 * the code sheet: the backend's countries, CountryDataObserver) is sent for an OTP, and
 * LoginResultObserver opens the OTP screen (request 4). A verified login closes this screen with
 * RESULT_OK.
 */
class EnterMobileNumberActivity : AppCompatActivity() {

    /** What the login was opened for (extra "action"), handed on to the OTP screen. */
    var action = ""
    var countryCode = "+91"
    /** The country-code sheet's state; hidden until the code is tapped. */
    val sheetBehavior = BottomSheetBehavior<View>().apply { isHideable = true; state = BottomSheetBehavior.STATE_HIDDEN }
    var countryDataList = CountryDataModel()
    var listOfCountry = ArrayList<CountryModel>()
    var listOfCountrySearch = ArrayList<CountryModel>()
    var selectedCountry = ""
    var selectedCountryCode = countryCode
    var isCountryDataLoaded = false
    /**
     * The network's header enrichment (its country and number, EnterMobileNumberObserver mode 0
     * fills them from [repository]'s heLiveData; the request itself is in no file).
     */
    var isHEDataLoaded = false
    var heCountryCode = ""
    var heCountryName = ""
    var heMobileNumber = ""
    var heMsisdn = ""
    /** The send tap (ActionClickListener4 kind 4) signs in by the network's number once it came. */
    val isHeEnabled: Boolean get() = isHEDataLoaded
    /** The network's full number, its dialling code first (no plus). */
    val heMsisdnWithIsdCode: String? get() = heMsisdn
    /** The attempts of an HE sign-in (7 at its first). */
    var loginAttempts = 0
    /** Signs in by the HE number (mobileLogin). */
    val viewModel: UserViewModel? by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    /** The chosen country's name and dialling code, under the names the HE observer sets them. */
    var selectedCountryName: String
        get() = selectedCountry
        set(value) { selectedCountry = value }
    var selectedDialCode: String
        get() = selectedCountryCode
        set(value) { selectedCountryCode = value }
    val repository = UserRepository()
    var layoutManager: LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_mobile_number)
        action = intent.getStringExtra("action") ?: ""
        findViewById<EditText>(R.id.etCountryCode).setText("($countryCode)")
        findViewById<View>(R.id.btnSendOTP).setOnClickListener(ActionClickListener4(4, this, ContentPlayingState()))
        findViewById<View>(R.id.ivBack).setOnClickListener { closeLoginScreen() }
        val sheet = findViewById<View>(R.id.llCountrySheet)
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = sheetBehavior
        // The code opens the sheet as the merged ClickDispatcher's kind 2 does; its close is
        // ClickDispatcher4's kind 4.
        findViewById<View>(R.id.etCountryCode).setOnClickListener {
            CommonUtils.finishActivityWithAnimation(this)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.dimen_400)
        }
        findViewById<View>(R.id.ivCloseCountry).setOnClickListener(app.ui.listeners.ClickDispatcher4(this, 4))
        // The countries' observer is the first commit's DispatchingCallback kind 21 (CountryDataObserver).
        LiveDataFactory.getLiveData(this).observe(this, app.tasks.DispatchingCallback(this, 21))
        repository.heLiveData.observe(this, EnterMobileNumberObserver(this, 0))
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("enter_mobile"))
    }

    /** The OTP screen moved on to sign-in by e-mail ("enter_mobile" with isFinish): this one closes. */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("isFinish", false)) finish()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /** Leaves sign-in; on onboarding nothing is under this screen, so the main screen opens. */
    fun closeLoginScreen() {
        if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /** The countries of the list, the chosen one marked. */
    fun getCountryList(): ArrayList<CountryModel> {
        listOfCountry = ArrayList(countryDataList.map {
            CountryModel(it.name ?: "", it.dialCode ?: "", it.flag ?: "", it.dialCode == selectedCountryCode)
        })
        return listOfCountry
    }

    /** The same, as the HE observer names it. */
    fun onDialCodeSelected(code: String) = updateCountryCode(code)

    /** The chosen country's dialling code goes with the number. */
    fun updateCountryCode(code: String) {
        countryCode = code
    }

    /** An Indian number (+91) takes ten digits; other countries' numbers are not limited. */
    fun updateMobileNumberField(isIndia: Boolean) {
        findViewById<EditText>(R.id.etMobileNumber).filters = if (isIndia) arrayOf(InputFilter.LengthFilter(10)) else arrayOf()
    }

    fun setProgressVisible(visible: Boolean) = showProgress(visible)

    /** The subscription status after a social login came (or failed): the login is done. */
    fun onSubscriptionStatusLoaded() {
        setResult(RESULT_OK)
        finish()
    }

    /** Asks the backend to send an OTP to the number. */
    fun generateOtp() {
        val number = findViewById<EditText>(R.id.etMobileNumber).text.trim().toString()
        val body = JSONObject().put("mobile", number).put("countryCode", countryCode)
        val repository = UserRepository()
        repository.baseLiveData2.observe(this, LoginResultObserver(this, number, countryCode))
        lifecycleScope.launch {
            generateOtp(this@EnterMobileNumberActivity, repository, AppConstants.BASE_URL + "otp", body.toString())
        }
    }

    fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** The progress bar, under the name the merged login observer (ActionHandler kind 12) calls. */
    fun showProgressBar(show: Boolean) = showProgress(show)

    /** Closes the soft keyboard over the number field. */
    fun hideKeyboard() {
        val input = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        input.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
    }

    /** A login that needs no subscription check goes on to what follows the sign-in. */
    fun openNextScreen() = onSubscriptionStatusLoaded()
}
