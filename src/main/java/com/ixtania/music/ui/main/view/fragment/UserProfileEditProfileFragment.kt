package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.UserProfileFetch
import app.repository.UserRepository
import app.repository.editProfileCoroutine
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Edits the signed-in user's profile: the name (first and last), the user name, with the picture,
 * gender, birth date, e-mail and number the profile gives. The stored profile is fetched first
 * (ResultObserver kind 8 fills the form); "Save" sends the names (PUT
 * {uid}/profile), keeps the answer, tells the profile (broadcast "editProfileEvent", 108) and goes
 * back.
 */
class UserProfileEditProfileFragment : BaseFragment() {

    var userEmail = ""

    /** The country list's source, made when the profile has no phone (ResultObserver kind 8). */
    var liveDataFactory: app.viewmodel.LiveDataFactory? = null
    var userPhone = ""
    private val repository = UserRepository()
    /** The country-code sheet's state (its list stays out of the build: README); hidden until shown. */
    val sheetBehavior = BottomSheetBehavior<View>().apply { isHideable = true; state = BottomSheetBehavior.STATE_HIDDEN }
    /** The country sheet's fetched countries, its list and its search results (CountrySearchWatcher). */
    var countryDataList = CountryDataModel()
    var countries: ArrayList<CountryModel>? = ArrayList()
    /** The dial code picked in the sheet, sent with the country-code event (CountryCodeAnalyticsCoroutine). */
    @JvmField var selectedCountryCode = ""
    var filteredCountries = ArrayList<CountryModel>()

    /** The sheet's countries anew from the fetched ones (as EnterMobileNumberActivity.getCountryList). */
    fun getDefaultCountries(): ArrayList<CountryModel> {
        val list = ArrayList(countryDataList.map { CountryModel(it.name ?: "", it.dialCode ?: "", it.flag ?: "") })
        countries = list
        return list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_profile_edit_profile, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_edit_profile)
        backButton?.setOnClickListener { backPress() }
        view.findViewById<View>(R.id.btnSave).setOnClickListener { callEditProfile() }
        // The stored profile fills the form through the first commit's observer (ResultObserver
        // kind 8: picture, names, gender, birth date, e-mail, number); "Save" answers on its own.
        val profile = UserRepository()
        profile.userProfileLiveData.observe(viewLifecycleOwner, ResultObserver(this, 8))
        repository.userProfileLiveData.observe(viewLifecycleOwner) { onSaveAnswer(it) }
        uiScope.launch {
            UserProfileFetch(SharedPrefHelper.getInstance().getUserId(), profile, requireContext()).fetch()
        }
    }

    private fun onSaveAnswer(resource: Resource<UserProfileModel>) {
        when (resource.status) {
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.ERROR -> {
                setProgressBarVisible(false)
                SnackbarHelper.show(requireContext(), requireView(), true, resource.message)
            }
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                CommonUtils.saveUserProfile(resource.data)
                onProfileSaved(resource.data)
            }
        }
    }

    /** The profile could not be fetched: the fields stay as they are, the loading look ends. */
    fun onDataLoadError() = hideLoading()

    /** Sends the name, split at its first space into first and last name, and the user name. */
    fun callEditProfile() {
        val name = requireView().findViewById<EditText>(R.id.etName).text.toString().trim()
        if (name.isEmpty()) {
            SnackbarHelper.show(requireContext(), requireView(), true, getString(R.string.account_name_empty))
            return
        }
        val space = name.indexOf(' ')
        val body = JSONObject()
            .put("firstName", if (space < 0) name else name.substring(0, space))
            .put("lastName", if (space < 0) "" else name.substring(space + 1).trim())
            .put("handleName", requireView().findViewById<EditText>(R.id.edtUsername).text.toString().trim())
        val url = AppConstants.userProfileBaseUrl + SharedPrefHelper.getInstance().getUserId() + "/profile"
        uiScope.launch { editProfileCoroutine(requireContext(), repository, url, body.toString()) }
    }

    private fun onProfileSaved(model: UserProfileModel?) {
        if (!TextUtils.isEmpty(model?.message)) {
            CommonUtils.showMessage(requireContext(), MessageModel(model?.message.toString(), MessageType.NEUTRAL, true),
                "UserProfileEditProfileFragment", "callEditProfile")
        }
        val intent = Intent("editProfileEvent")
        intent.putExtra("EVENT", 108)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        backPress()
    }

    /** The gender list's chosen index (ObserverDispatcher's selection listener sets it). */
    var selectedIndex = 0

    /** The country sheet's state as its answer (ResultDispatcher kind 27) sets it: the country and dial code preselected, the list's layout. */
    var selectedCountryName = ""
    var selectedDialCode = ""
    var layoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null

    /** The sheet's countries anew from the fetched ones. */
    fun setupCountryList(): ArrayList<CountryModel> = getDefaultCountries()
}
