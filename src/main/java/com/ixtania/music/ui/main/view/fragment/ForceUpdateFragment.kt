/*
 * Shows an app-update prompt in a bottom sheet whose form comes from the "type" field of the
 * remote config entry "force_update_control": "1" gives a closable prompt, "2" a prompt that
 * cannot be closed and plays a downloaded Lottie rocket, and any other value dismisses the sheet.
 * onViewCreated reads the config, sends a view event and sets up the chosen layout, its buttons
 * and maxsize, which getExpandedHeight hands to the sheet base class. openPlayStoreAndTrack sets
 * updateClicked, and onDestroy reads that flag and maxsize to decide whether to report a "skip".
 * The rocket download's listener is removed in onDestroyView.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.event.ForceUpdateDrawerClickEvent
import app.analytics.event.ForceUpdateDrawerViewEvent
import app.analytics2.EventManager
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.google.gson.JsonObject
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import com.ixtania.myplay.activity.R
import app.config.RemoteConfig

class ForceUpdateFragment: SuperBottomSheetFragment() {

    /**
     * Pixel height of the sheet, set only when the type is "1" or "2"; onDestroy treats 0 as "no
     * prompt was shown".
     */
    var maxsize: Int = 0
    /**
     * Lottie JSON fetched over the network, used only by the type "2" layout.
     */
    var image_url: String = "https://images.cdn.example/c/uploads/20241128/20241128070013_Red_Rocket_Animation3.json"

    /**
     * Set by the update buttons so that onDestroy reports no "skip" for a prompt that led to the
     * store.
     */
    private var updateClicked = false
    /**
     * Kept so onDestroyView can detach the listener; stays null unless the type is "2".
     */
    private var rocketTask: LottieTask<LottieComposition>? = null
    /**
     * The download can finish after the view is gone; view is then null and the composition is
     * dropped.
     */
    private val rocketListener = LottieListener<LottieComposition> { composition ->
        val rocket = view?.findViewById<LottieAnimationView>(R.id.ani_rocket) ?: return@LottieListener
        rocket.setComposition(composition)
        ViewUtils.show(rocket)
        rocket.playAnimation()
    }

    /**
     * Refreshes this fragment, then passes the back press to the host only when it is a
     * BaseActivity; a detached fragment or another host gets only the refresh.
     */
    fun backPress(){

        CommonUtils.logDebugMessage("onBackPressed","1111")
        CommonUtils.logDebugMessage("onBackPressed","MusicVideoDetailsFragment-backPress-called")
        CommonUtils.refreshFragment(this)
        if (activity != null) {

            if (activity is BaseActivity) {
                (activity as BaseActivity).onBackPressed()
            }
        }

    }

    /**
     * 0 for unknown types, 480 or 600 dimension units converted to pixels otherwise.
     */
    override fun getExpandedHeight(): Int {
        return maxsize
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.common_popup_round_corner)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching (false) so the sheet container adds the view itself.
        return inflater.inflate(R.layout.fragment_force_update, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onDestroyView() {
        // The listener reads this fragment's view, so removing it stops a pending download from
        // calling back into a torn-down fragment.
        rocketTask?.removeListener(rocketListener)
        super.onDestroyView()
    }

    /**
     * Sends a "skip" click event when a shown prompt closes without the update button being
     * tapped; configuration changes and unknown types send nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // If activity is null, the safe call gives null rather than true, so the event is still
        // sent.
        if (updateClicked || maxsize == 0 || activity?.isChangingConfigurations == true) return
        val jsonEvent: HashMap<String, String> = HashMap()
        jsonEvent["click"] = "skip"
        EventManager.getInstance().sendEvent(ForceUpdateDrawerClickEvent(jsonEvent))
        CommonUtils.logDebugMessage("FU_Events5", jsonEvent.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remoteConfig = RemoteConfig.getInstance()
        val popUpData = remoteConfig.getString("force_update_control")
        // The parsed config is wrapped and read back; the cast needs the config to parse to a JSON
        // object.
        val details = CommonUtils.parseJsonObject(popUpData)
        val mainObject = JsonObject()
        mainObject.add("force_update_control", details)
        val mainEle = mainObject.get("force_update_control") as JsonObject
        val type = "" + mainEle.get("type").asString
        val jsonEvent: HashMap<String, String> = HashMap()
        jsonEvent["type"] = type
        // Sent for every type value, including ones that the else branch then dismisses.
        EventManager.getInstance().sendEvent(ForceUpdateDrawerViewEvent(jsonEvent))
        CommonUtils.logDebugMessage("FU_Events", jsonEvent.toString())
        if(isAdded && context != null) {
            // type "1": skippable update prompt, type "2": mandatory update prompt
            if (type == "1") {
                requireView().findViewById<ImageView>(R.id.img_cover)?.let { ViewUtils.show(it) }
                requireView().findViewById<LinearLayoutCompat>(R.id.lin_skippable)
                    ?.let { ViewUtils.show(it) }
                requireView().findViewById<ConstraintLayout>(R.id.const_non_skippable)
                    ?.let { ViewUtils.hide(it) }
                requireView().findViewById<View>(R.id.vDevider3)?.let { ViewUtils.show(it) }
                requireView().findViewById<LinearLayoutCompat>(R.id.tvUpdate_1)
                    ?.let { ViewUtils.show(it) }

                requireView().findViewById<LottieAnimationView>(R.id.ani_rocket)?.visibility =
                    View.INVISIBLE

                requireView().findViewById<TextView>(R.id.tvTitle)?.text =
                    getString(R.string.popup_str_118)
                requireView().findViewById<TextView>(R.id.tvDescription)?.text =
                    getString(R.string.popup_str_119)

                // Back press and a tap outside both close the skippable prompt, which leads to the
                // "skip" event in onDestroy.
                dialog?.setCancelable(true)
                dialog!!.setCanceledOnTouchOutside(true)
                // The skippable layout has its own update button (tvUpdate_1); the mandatory one
                // uses tvUpdate.
                requireView().findViewById<LinearLayoutCompat>(R.id.tvUpdate_1)!!
                    .setOnClickListener { openPlayStoreAndTrack(it) }
                requireView().findViewById<TextView>(R.id.tvDolater)!!
                    .setOnClickListener { dismissFragmentDialog(this, it) }

                maxsize = requireContext().resources.getDimension(R.dimen.dimen_480).toInt()

            } else if (type == "2") {
                maxsize = requireContext().resources.getDimension(R.dimen.dimen_600).toInt()
                requireView().findViewById<LinearLayoutCompat>(R.id.lin_skippable)
                    ?.let { ViewUtils.hide(it) }
                requireView().findViewById<ConstraintLayout>(R.id.const_non_skippable)
                    ?.let { ViewUtils.show(it) }
                requireView().findViewById<LottieAnimationView>(R.id.ani_rocket)
                    ?.let { ViewUtils.show(it) }
                requireView().findViewById<ImageView>(R.id.img_cover)?.let { ViewUtils.hide(it) }
                requireView().findViewById<View>(R.id.vDevider1)?.let { ViewUtils.hide(it) }
                requireView().findViewById<LinearLayoutCompat>(R.id.tvUpdate_1)
                    ?.let { ViewUtils.hide(it) }
                requireView().findViewById<View>(R.id.vDevider3)?.visibility =
                    View.INVISIBLE

                // The mandatory prompt ignores back presses and outside taps, so the update button
                // is its only action.
                dialog!!.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)

                // fromUrl loads asynchronously; the rocket view is already shown but stays empty
                // until rocketListener sets and plays the composition.
                rocketTask = LottieCompositionFactory.fromUrl(
                    context,
                    image_url
                )?.addListener(rocketListener)



                requireView().findViewById<LinearLayoutCompat>(R.id.tvUpdate)!!
                    .setOnClickListener { openPlayStoreAndTrack(it) }


            } else {
                // maxsize stays 0 here, so closing the sheet sends no "skip".
                dialog!!.dismiss()
            }
        }
    }

    /** The update buttons: the store page opens, then the click is reported. */
    fun openPlayStoreAndTrack(view: View) {
        // Set before startActivity, so a failed launch still suppresses the "skip" event.
        updateClicked = true
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER"
            )
        )
        // If no app handles the URL, startActivity throws, the catch ignores it, and no click
        // event is sent.
        try {
            startActivity(intent)

            val jsonEvent: HashMap<String, String> = HashMap()
            jsonEvent["click"] = "true"
            EventManager.getInstance()
                .sendEvent(ForceUpdateDrawerClickEvent(jsonEvent))
            CommonUtils.logDebugMessage("FU_Events", jsonEvent.toString())
        } catch (e: Exception) {

        }
    }

    companion object {
        /** "Do later": the skippable prompt closes. */
        @JvmStatic
        fun dismissFragmentDialog(fragment: ForceUpdateFragment, view: View) {
            // Sends no event itself; the "skip" is reported when onDestroy runs.
            fragment.dialog?.dismiss()
        }
    }
}
