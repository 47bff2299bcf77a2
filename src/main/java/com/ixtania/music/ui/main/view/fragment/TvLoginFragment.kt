/*
 * Lets a signed-in user link a TV by entering a four-digit PIN or scanning a QR code, then passes
 * that PIN to a SocketViewModel whose status responses are observed. onCreateView builds the
 * PinScreenViews binding, and initializeComponent then fills the user labels, wires the click
 * listeners and registers the observers. A header click with four digits either checks the PIN at
 * once or, when the user is signed out, opens the login screen and leaves the PIN pending for
 * onResume to retry. Values posted to the companion's shared LiveData replace the PIN and are
 * passed to TvLoginQrCodeHandler. Picking a device from the list writes a JSON request to it over
 * a raw TCP socket.
 */
package com.ixtania.music.ui.main.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.concurrent.qIm.qaKDxH
import com.google.gson.Gson
import com.ixtania.music.data.model.StatusCode
import com.ixtania.music.data.model.TVListModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MlScannerActivity
import app.constants.AppConstants
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.music.utils.customview.pinview.Pinview.PinViewTextChangedListener
import com.ixtania.myplay.activity.R
import com.newrelic.agent.android.instrumentation.io.SzCc.RbWLiqqrgqQ
import app.ui.adapter.TvDeviceAdapter
import app.analytics2.EventManager
import constant.source.ScreenSourceNames
import app.binding.HeaderBarBinding
import app.binding.PinScreenViews
import app.analytics.event.TvLoginAttemptEvent
import app.data.preference.SharedPrefHelper
import app.util2.ViewUtils
import app.viewmodel.SocketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.Socket
import java.util.ArrayList
import java.util.HashMap

/**
 * binding is assigned in onCreateView, and tvLoginViewModel in initializeComponent. onClick and
 * onResume read both, so those two methods must run first, or a lateinit access will throw.
 */
class TvLoginFragment : BaseFragment() {
    /**
     * Assigned only after every view lookup in onCreateView has succeeded. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PinScreenViews
    lateinit var tvLoginViewModel: SocketViewModel
    /**
     * Set when a header click finds the user signed out. Together with pendingPinCode, it tells
     * onResume whether to resume the PIN check when the user comes back.
     */
    var waitingForLogin = false
    /**
     * onResume retries only when this is non-empty, so the initial constant must be empty for no
     * retry to happen before the user has entered a PIN.
     */
    var pendingPinCode: String = qaKDxH.JakxkZYMkxofpYG
    /**
     * Built in initializeComponent over tvDeviceList, with a DeviceConnectListener that handles
     * taps on a device.
     */
    lateinit var tvConnectedListAdapter: TvDeviceAdapter
    /**
     * Passed to the adapter, and checked for emptiness two seconds after initializeComponent runs.
     */
    val tvDeviceList = ArrayList<TVListModel>()

    companion object {
        // Static and nullable. initializeComponent creates it only when it is absent, and onDetach
        // clears it, so anything posting to it must allow for null once the fragment has detached.
        @JvmField
        var sharedResultLiveData: MutableLiveData<String>? = null

        @JvmStatic
        fun trackLoginAttempt(attemptType: String) {
            // Builds the analytics payload with two keys. If SharedPrefHelper has no instance, the
            // chained call yields null, and Kotlin's toString on null stores the text "null" as
            // user_id.
            val data = HashMap<String, String>()
            data["attempt_type"] = attemptType
            data["user_id"] = SharedPrefHelper.getInstance()?.userId().toString()
            val event = TvLoginAttemptEvent(data)
            // When EventManager has no instance, the safe call skips sending and the event is
            // dropped without error.
            EventManager.getInstance()?.sendEvent(event)
        }
    }

    /**
     * The header layout works as the connect button and the body layout as the scan button. Clicks
     * on any other view reach only the superclass.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            binding.headerLayout -> {
                // The check runs only when exactly four digits have been entered. With fewer, the
                // click does nothing, which matches the four-digit styling rule in the text
                // listener.
                if (binding.pinView.value.length == 4) {
                    binding.pinView.setPinBackgroundRes(R.drawable.pinview_background)
                    binding.subtitleView.visibility = View.GONE
                    ViewUtils.show(binding.progressBar)
                    // Runs on the main thread, because the branches start activities and touch
                    // views.
                    CoroutineScope(Dispatchers.Main).launch {
                        trackLoginAttempt("manual_code")

                        // A missing SharedPrefHelper instance counts as signed out, so the user is
                        // sent to log in rather than having the check attempted.
                        if (!(SharedPrefHelper.getInstance()?.isLoggedIn() ?: false)) {
                            startActivity(Intent(requireContext(), LoginMainActivity::class.java).apply {
                                // These extras are read by LoginMainActivity to pick its mode, and
                                // the values are used here as given.
                                putExtra("action", 6)
                                putExtra("isForAudio", true)
                            })
                            // The PIN is stored because the login screen covers this fragment.
                            // When it closes, onResume sees these fields and resumes the check
                            // with the same code.
                            waitingForLogin = true
                            pendingPinCode = binding.pinView.value
                            return@launch
                        } else {
                            CommonUtils.logDebugMessage("adfsaf", "2")
                            // connectSocket is called before checkStatus, in the same order that
                            // onResume uses when it resumes a pending check.
                            tvLoginViewModel.connectSocket()
                            tvLoginViewModel.checkStatus(binding.pinView.value)
                        }
                    }
                }
            }

            binding.bodyLayout -> {
                // The scanner opens directly when the camera is already allowed. Otherwise the
                // permission request runs, and its callback opens the scanner once the user grants
                // access.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(requireContext(), MlScannerActivity::class.java))
                } else {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clearing the static LiveData means the next initializeComponent makes a fresh one, so a
     * value posted for a previous attachment is not replayed.
     */
    override fun onDetach() {
        super.onDetach()
        sharedResultLiveData = null
    }

    /**
     * Either resumes a PIN check left pending by the login round trip, or hides the spinner. For
     * example, a user who backs out of the login screen without signing in returns to a hidden
     * spinner.
     */
    override fun onResume() {
        super.onResume()
        // All three conditions must hold: a login was awaited, a PIN was stored, and the user is
        // now signed in.
        if (waitingForLogin && pendingPinCode.isNotEmpty() && SharedPrefHelper.getInstance()
                ?.isLoggedIn() == true
        ) {
            tvLoginViewModel.connectSocket()
            tvLoginViewModel.checkStatus(pendingPinCode)
        } else {
            ViewUtils.hide(binding.progressBar)
        }
    }

    /**
     * Binds views by hand. Before each lookup, missingId is set to the ID being looked up, so if a
     * lookup returns null, the exception names that first absent view. For example, a layout
     * without tvSubtitle reaches the throw with missingId holding R.id.tvSubtitle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, using the fragment's own layoutInflater;
        // the fragment attaches the returned root.
        val view = layoutInflater.inflate(R.layout.tv_login_fragment, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnConnect
        val btnConnect = view.findViewById<LinearLayoutCompat?>(R.id.btnConnect)
        if (btnConnect != null) {
            missingId = R.id.btnScanQR
            val btnScanQR = view.findViewById<LinearLayoutCompat?>(R.id.btnScanQR)
            if (btnScanQR != null) {
                missingId = R.id.imageScanQr
                val imageScanQr = view.findViewById<AppCompatImageView?>(R.id.imageScanQr)
                if (imageScanQr != null) {
                    missingId = R.id.imageSuccess
                    val imageSuccess = view.findViewById<FontAwesomeImageView?>(R.id.imageSuccess)
                    if (imageSuccess != null) {
                        missingId = R.id.imgTvLogin
                        val imgTvLogin = view.findViewById<AppCompatImageView?>(R.id.imgTvLogin)
                        if (imgTvLogin != null) {
                            missingId = R.id.layoutHeader
                            val layoutHeader = view.findViewById<View?>(R.id.layoutHeader)
                            if (layoutHeader != null) {
                                val headerBarBinding = HeaderBarBinding.bind(layoutHeader)
                                missingId = R.id.llDeviceFound
                                val llDeviceFound = view.findViewById<LinearLayout?>(R.id.llDeviceFound)
                                if (llDeviceFound != null) {
                                    missingId = R.id.llNoDeviceFound
                                    val llNoDeviceFound = view.findViewById<LinearLayout?>(R.id.llNoDeviceFound)
                                    if (llNoDeviceFound != null) {
                                        missingId = R.id.pbProgress
                                        val progressBar = view.findViewById<ProgressBar?>(R.id.pbProgress)
                                        if (progressBar != null) {
                                            missingId = R.id.pinView
                                            val pinView = view.findViewById<Pinview?>(R.id.pinView)
                                            if (pinView != null) {
                                                missingId = R.id.progress
                                                // Only the presence of progress and rlDeviceWifi is
                                                // checked. Neither is stored or put into the
                                                // binding.
                                                if (view.findViewById<ProgressBar?>(R.id.progress) != null) {
                                                    missingId = R.id.rlDeviceWifi
                                                    if (view.findViewById<RelativeLayout?>(R.id.rlDeviceWifi) != null) {
                                                        missingId = R.id.rvConnected
                                                        val rvConnected = view.findViewById<RecyclerView?>(R.id.rvConnected)
                                                        if (rvConnected != null) {
                                                            // This ID comes from another library's R class, not
                                                            // the app's, and the lookup is still done in this
                                                            // layout.
                                                            missingId = com.appsflyer.R.id.scrollView
                                                            val scrollView = view.findViewById<NestedScrollView?>(
                                                                com.appsflyer.R.id.scrollView)
                                                            if (scrollView != null) {
                                                                missingId = R.id.tvDeviceFoundTitle
                                                                val tvDeviceFoundTitle = view.findViewById<AppCompatTextView?>(R.id.tvDeviceFoundTitle)
                                                                if (tvDeviceFoundTitle != null) {
                                                                    missingId = R.id.tvEmailMobile
                                                                    val tvEmailMobile = view.findViewById<AppCompatTextView?>(R.id.tvEmailMobile)
                                                                    if (tvEmailMobile != null) {
                                                                        missingId = R.id.tvErrorMessage
                                                                        val errorMessage = view.findViewById<AppCompatTextView?>(R.id.tvErrorMessage)
                                                                        if (errorMessage != null) {
                                                                            missingId = R.id.tvNoDeviceFoundSubTitle
                                                                            val tvNoDeviceFoundSubTitle = view.findViewById<AppCompatTextView?>(R.id.tvNoDeviceFoundSubTitle)
                                                                            if (tvNoDeviceFoundSubTitle != null) {
                                                                                missingId = R.id.tvNoDeviceFoundTitle
                                                                                val tvNoDeviceFoundTitle = view.findViewById<AppCompatTextView?>(R.id.tvNoDeviceFoundTitle)
                                                                                if (tvNoDeviceFoundTitle != null) {
                                                                                    missingId = R.id.tvPinViewTitle1
                                                                                    val tvPinViewTitle1 = view.findViewById<AppCompatTextView?>(R.id.tvPinViewTitle1)
                                                                                    if (tvPinViewTitle1 != null) {
                                                                                        missingId = R.id.tv_scan
                                                                                        val tvScan = view.findViewById<TextView?>(R.id.tv_scan)
                                                                                        if (tvScan != null) {
                                                                                            missingId = R.id.tvSubtitle
                                                                                            val tvSubtitle = view.findViewById<AppCompatTextView?>(R.id.tvSubtitle)
                                                                                            if (tvSubtitle != null) {
                                                                                                missingId = R.id.tvTitle
                                                                                                val tvTitle = view.findViewById<AppCompatTextView?>(R.id.tvTitle)
                                                                                                if (tvTitle != null) {
                                                                                                    missingId = R.id.tvUsername
                                                                                                    val tvUsername = view.findViewById<AppCompatTextView?>(R.id.tvUsername)
                                                                                                    if (tvUsername != null) {
                                                                                                        missingId = R.id.tv_varify
                                                                                                        val tvVarify = view.findViewById<TextView?>(R.id.tv_varify)
                                                                                                        if (tvVarify != null) {
                                                                                                            // The layout root must be a RelativeLayout, or this
                                                                                                            // cast throws ClassCastException before the binding
                                                                                                            // exists.
                                                                                                            binding = PinScreenViews(
                                                                                                                view as RelativeLayout,
                                                                                                                btnConnect,
                                                                                                                btnScanQR,
                                                                                                                headerBarBinding,
                                                                                                                progressBar,
                                                                                                                pinView,
                                                                                                                rvConnected,
                                                                                                                tvEmailMobile,
                                                                                                                errorMessage,
                                                                                                                tvUsername
                                                                                                            )
                                                                                                            return binding.rootLayout
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded integer
        // ID into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun initializeComponent(view: View) {
        // The back handler assumes the host is MainActivity, because the cast throws for any other
        // activity. It tells the activity view model that the app has not moved to the background,
        // then navigates back.
        backButton?.setOnClickListener {
            (requireActivity() as MainActivity).getViewModel().setActivityMovedToBackground(false)
            backPress()
        }
        binding.innerBinding.heading.text = getString(R.string.watch_str_1)

        // The device list starts hidden, whatever tvDeviceList holds.
        binding.recyclerView.visibility = View.GONE
        // The background color is applied inside fragmentScope, the coroutine scope provided by
        // the base class.
        fragmentScope.launch {
            var colorString = ContextCompat.getColor(requireContext(), R.color.home_bg_color)
            applyBackgroundColor(colorString)

        }
        (activity as MainActivity).hideBottomNavigationView()
        // Logs the screen view under the fixed screen name used in the analytics calls.
        CommonUtils.logAnalyticsEvent("", "", "", "", ScreenSourceNames.SCREEN_SOURCE, "TV Login", "")

        // getFont can return null, and the typeface is applied to the PIN view only when it was
        // found.
        val primaryNormal: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_text)
        // An existing LiveData is reused rather than replaced. LiveData gives its latest value to
        // a newly active observer, so a value posted before this point is applied to the PIN once
        // the view is active.
        if (sharedResultLiveData == null) {
            sharedResultLiveData = MutableLiveData()
        }

        // Records the login screen entry along with the screen source and type currently stored
        // statically on MainActivity.
        CommonUtils.logAnalyticsEvent(
            "",
            RbWLiqqrgqQ.kBkplQRbJYlw,
            "",
            "",
            "tv_entry_login_screen",
            MainActivity.screenSourceName + "_" + MainActivity.screenSourceType,
            MainActivity.screenSourceDetail.toString()
        )
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's ViewModelStore lives.
        tvLoginViewModel = ViewModelProvider(this)[SocketViewModel::class.java]
        // The observer is tied to the fragment's view, so it stays active from this call
        // until the view is destroyed.
        tvLoginViewModel.statusResponse.observe(viewLifecycleOwner, TvLoginStatusObserver(this))

        // Inside apply, names such as pinView, titleView and headerLayout refer to binding
        // properties.
        binding.apply {
            val textColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)

            pinView.setTextColor(textColor)

            // set text typeface
            if(primaryNormal!=null) {
                pinView.setTextTypeFace(primaryNormal)
            }

            // set text size
            pinView.setTextSize(20)
            // The mobile number takes priority, and the email is shown only when the mobile is
            // null or empty.
            var mobile = SharedPrefHelper.getInstance()?.mobile()
            val email = SharedPrefHelper.getInstance()?.email()
            if (!TextUtils.isEmpty(mobile)) {
                // Mask the middle of the mobile number, keeping the first four characters and the last one
                val prefix = mobile?.substring(0, 4)
                // The slicing needs at least five characters. For "9876543210", the prefix is
                // "9876", the last character is "0", and the middle "54321" goes to encodeBase64,
                // giving "+9876", then the encoded text, then "0".
                val last4 = mobile?.substring(mobile.length - 1)
                val maskedPart = mobile?.substring(4, mobile.length-1)
                val maskedBody = maskedPart?.let { CommonUtils.encodeBase64(it) }
                titleView.text = "+$prefix" + maskedBody + last4
            } else {
                titleView.text = email
            }
            // The username is wrapped in literal quotes before the length check below.
            actionView.text = "\"${SharedPrefHelper.getInstance()?.username()}\""
            // Two characters is the length of the bare quotes, so an empty username gives exactly
            // two and the label is hidden.
            if (TextUtils.isEmpty(actionView.text) || actionView.text.length <= 2) {
                ViewUtils.hide(actionView)
            }

            // hide the title view if text title is empty
            if (TextUtils.isEmpty(titleView.text) || titleView.text.length <= 2) {
                ViewUtils.hide(titleView)
            }

            headerLayout.setOnClickListener(this@TvLoginFragment)
            bodyLayout.setOnClickListener(this@TvLoginFragment)

            // The header styling follows the PIN length. At four digits it turns blue and the
            // error subtitle is hidden; at any other length it goes back to the translucent style.
            pinView.setPinViewTextChangedListener(object : PinViewTextChangedListener {
                override fun onPinTextChanged(value: String) {
                    if (value.length == 4) {
                        headerLayout.setBackgroundResource(R.drawable.corner_radius_18_bg_blue)
                        ViewUtils.hide(subtitleView)
                        pinView.setPinBackgroundRes(R.drawable.pinview_background)
                        subtitleView.visibility = View.GONE
                    } else {
                        headerLayout.setBackgroundResource(R.drawable.corner_radius_18_bg_alpha_white_without_border)
                    }

                }
            })
        }

        // Each value posted to the shared LiveData replaces the PIN. The observer is bound to the
        // fragment's view lifecycle.
        sharedResultLiveData?.observe(viewLifecycleOwner, Observer {
                // Sets the PIN field to the received value before the handler runs, so the field
                // shows the same code the handler gets.
                binding.pinView.setValue(it)
                // Each value starts its own main-thread coroutine, and the handler is invoked with
                // that coroutine's scope and a reference to this fragment.
                CoroutineScope(Dispatchers.Main).launch { TvLoginQrCodeHandler(it, this@TvLoginFragment).invoke(this) }

        })

        binding.recyclerView.apply {
            // A horizontal list that does not reverse its layout.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            // The listener holds no reference to the fragment, so each selection goes straight to
            // the chosen device's host and port.
            tvConnectedListAdapter = TvDeviceAdapter(requireContext(), tvDeviceList, DeviceConnectListener())
            adapter = tvConnectedListAdapter
        }
        // Wait a moment, then check whether any device was found
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000) // wait for 2 seconds
            if (tvDeviceList.isEmpty()) {
            }
        }

    }

    /**
     * Registered in a property initializer, so it runs while the fragment is constructed.
     * registerForActivityResult must be called before the fragment is created, and this satisfies
     * that rule.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Permission granted, start scanner
            startActivity(Intent(requireContext(), MlScannerActivity::class.java))
        } else {
            // On denial, only a short toast is shown, and the user can tap the scan area again to
            // be asked once more.
            Toast.makeText(requireContext(), "Camera permission is required", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * A nested class, not an inner one, so it cannot reach the fragment's fields. Everything it
     * sends comes from the argument to parseTvLoginRequest and from the selected device.
     */
    class DeviceConnectListener: TvDeviceAdapter.OnDeviceSelectedListener{
        override fun onDeviceSelected(data: TVListModel) {
            val gson = Gson()
            // The request object is serialized with Gson, and then parsed into a JSONObject whose
            // string form is what gets written.
            val responseJson = gson.toJson(CommonUtils.parseTvLoginRequest("5908"))
            val json = JSONObject(responseJson.toString())
            // The Socket constructor connects at once, on the thread that calls the listener. If
            // the connection fails, the exception leaves the method before the try, so there is no
            // socket to close.
            val socket = Socket(data.host, data.port)
            try {
                val output = socket.getOutputStream()
                // The JSON text is sent as raw UTF-8 bytes, with no length prefix or terminator,
                // and the socket closing marks the end of the request.
                output.write(json.toString().toByteArray(Charsets.UTF_8))
                output.flush()
            } finally {
                // The socket is closed whether or not the write succeeds, and no reply is read.
                socket.close()
            }
        }
    }
}
