/*
 * Routes a click to one of five behaviours picked by `type`, casting `instance` and `obj` to the
 * types that branch expects. Kind 0 forwards a category heading, 1 hands a country to a view
 * holder's callback, and 2 hands a library music item to the adapter's listener. Kind 3 is the
 * send tap on the sign-in screen: it checks the number's length and uses a shared boolean
 * reference to ignore repeat taps. Any other kind records the second poll option in a story and
 * sends an analytics event. The private extensions at the end supply kind 3 with its HE values and
 * open the number screen.
 */
package app.ui.adapter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import app.tasks.CallbackDispatcher6
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

/**
 * Each branch casts `instance` and `obj` without a check, so a listener built with a `type` that
 * does not match its arguments throws ClassCastException on the first click.
 */
class ActionClickListener2(val type : Int, val instance: Any?, val obj: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0->{
                (instance as CategoryRowsAdapter).also { instance->
                    val item = obj as RowsItem?
                    item?.takeIf {
                        instance!!.headingClickListener != null && item.heading != null
                    }?.also {
                        if (!TextUtils.isEmpty(item.heading))
                            instance!!.headingClickListener!!.onHeadingClick(item)
                    }
                }
            }
            1->{
                (instance as CountryAdapter.CountryViewHolder).also { instanceView->

                    val item = obj as CountryModel
                    // `onItemClick` is a nullable function, so nothing happens until the view
                    // holder has been given one.
                    instanceView?.onItemClick?.let {
                        it(item)
                    }
                }
            }
            2->{
                (instance as LibraryMusicAdapter).also { instance ->
                    @Suppress("UNCHECKED_CAST")
                    val musicData = obj as Ref.ObjectRef<LibraryMusicModel>
                    // The reference's `element` is read when the tap happens, so whatever item it
                    // holds at that moment is passed, not the item it held when the listener was
                    // made.
                    instance.onClick?.onItemClick(musicData.element)
                }
            }
            3->{
                (instance as LoginMainActivity).apply {
                    val isClickEnable = obj as Ref.BooleanRef
                    // Only "+91" (in any case) counts as Indian: it needs at least 10 characters,
                    // and every other code needs at least 5.
                    val isIndianCountry = countryCode.equals("+91", ignoreCase = true)
                    val mobileNumber = findCachedViewById(R.id.etMobileNumber) as EditText
                    // `&&` binds tighter than `||`, and this checks the untrimmed text, so a short
                    // entry returns silently with no toast.
                    if (isIndianCountry && mobileNumber.text.length < 10 || !isIndianCountry && mobileNumber.text.length < 5) {
                        return
                    }

                    // A failed animation, including the `!!` on a missing button, is swallowed so
                    // the send still goes ahead.
                    try {
                        CommonUtils.animateView(
                            instance, (findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat?)!!, 6, true
                        )
                    } catch (e: Exception) {
                    }
                    val number = mobileNumber.text.trim().toString()
                    if (number.isNotEmpty()) {
                        if (isIndianCountry && number.length < 10) {
                            CommonUtils.showMessageToast(
                                instance,
                                MessageModel(
                                    getString(R.string.toast_str_2),
                                    MessageType.NEGATIVE,
                                    true
                                ),
                                "EnterMobileNumberActivity",
                                "onCodeSent"
                            )
                        } else {
                            // The flag is cleared before any sign-in work, so taps in the next
                            // 5000 ms skip this block until the delayed task posted below runs.
                            if (isClickEnable.element) {
                                isClickEnable.element = false

                                CommonUtils.logDebugMessage(
                                    "setCountryAndHE",
                                    "btnSendOTP-click-isCountryDataLoaded-$isCountryDataLoaded-heMsisdnWithIsdCode-$heMsisdnWithIsdCode-heMobileNumber-$heMobileNumber-number-$number"
                                )

                                // HE login needs HE to be enabled, the stored HE number to equal
                                // the typed one ignoring case, and a non-blank number with ISD
                                // code; otherwise the OTP path runs.
                                if (isHeEnabled && heMobileNumber.equals(number, true) && !heMsisdnWithIsdCode.isNullOrBlank()) {
                                    CommonUtils.logDebugMessage(
                                        "setCountryAndHE",
                                        "btnSendOTP-click-callHELogin caled"
                                    )
                                    callHELogin(heMsisdnWithIsdCode, "")
                                } else {
                                    instance.apply {
                                        // Failures while opening the number screen are reported by
                                        // toast; the flag stays cleared until the delayed task,
                                        // because that task is posted after this block in every
                                        // case.
                                        try {
                                            generateOtp()

                                        } catch (ex: java.lang.Exception) {
                                            ex.printStackTrace()
                                            CommonUtils.showMessageToast(
                                                instance,
                                                MessageModel(
                                                    getString(R.string.discover_str_2),
                                                    MessageType.NEGATIVE,
                                                    true
                                                ),
                                                "EnterMobileNumberActivity",
                                                "generateOtp"
                                            )
                                        }
                                    }
                                }

                                // re-enables the button after the delay
                                Handler(Looper.getMainLooper()).postDelayed(
                                    CallbackDispatcher6(isClickEnable, 12),
                                    5000
                                )
                            }
                        }
                    } else {
                        CommonUtils.showMessageToast(
                            instance,
                            MessageModel(
                                getString(R.string.toast_str_2),
                                MessageType.NEGATIVE,
                                true
                            ),
                            "EnterMobileNumberActivity",
                            "onCodeSent"
                        )
                    }
                }
            }
            else->{
                (instance as StoryDisplayFragment).apply {
                    // Reached for every `type` other than 0 to 3.
                    val child = obj as UserStoryModel.Child

                    try {

                        CommonUtils.animateViewDefault(requireContext(), getDataBinding().rlPollOptionTwo!!)

                    } catch (ignored: Exception) {
                    }

                    // Index 1 is the second option, matching the `rlPollOptionTwo` view animated
                    // above, and fewer than two options throws.
                    onPollOptionSelected(child.polls.options[1] as UserStoryModel.Child.Polls.Option)

                    val eventMap = HashMap<String, String>()
                    eventMap["story_id"] = StoryDisplayFragment.userStoryModel?.id!!
                    eventMap["title"] =
                        StoryDisplayFragment.userStoryModel?.name?.get(0)?.en!!
                    eventMap["name"] =
                        StoryDisplayFragment.userStoryModel?.name?.get(0)?.en!!
                    eventMap["type of the story page"] =
                        StoryDisplayFragment.userStoryModel?.type!!

                    // `currentIndex` picks the story page whose poll id is sent.
                    eventMap["poll_id"] =
                        StoryDisplayFragment.userStoryModel?.child?.get(currentIndex)?.poll!!
                    eventMap["option_selected"] =
                        (child.polls.options[1] as UserStoryModel.Child.Polls.Option).name


                    // The shared EventManager is created on first use if nothing has set it yet.
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(StoryPageCtaClickedEvent(eventMap))
                }
            }

        }
    }
}

/*
 * The send tap of kind 3 on the sign-in screen: that screen takes no number (its number sign-in is
 * EnterMobileNumberActivity's), so it knows no network (HE) number, and an OTP or HE sign-in goes
 * on in the number screen, as the screen's own "mobile" row opens it.
 */
private val LoginMainActivity.heMobileNumber: String get() = ""
private val LoginMainActivity.heMsisdnWithIsdCode: String? get() = null
/**
 * HE counts as enabled once the screen's HE data has loaded.
 */
private val LoginMainActivity.isHeEnabled: Boolean get() = isHEDataLoaded

/**
 * Opens EnterMobileNumberActivity, passing this screen's `action` through, and uses request code
 * 4, so the result comes back to this activity's onActivityResult under that code.
 */
private fun LoginMainActivity.generateOtp() {
    val intent = android.content.Intent(this, com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity::class.java)
    intent.putExtra("action", action)
    @Suppress("DEPRECATION")
    startActivityForResult(intent, 4)
}

/**
 * Ignores both arguments and opens the same number screen as the OTP path.
 */
private fun LoginMainActivity.callHELogin(msisdn: String?, otp: String) = generateOtp()
