/*
 * A bottom sheet that promotes watching on a TV. It fills in the step titles and header image,
 * then sets the button texts from the cached ads config in the user's saved language. The
 * same-wifi texts are used when a TV was found and the promotional texts otherwise. The sheet
 * stays expanded at the height its creator passes in. Taps go through the companion functions,
 * which hand control to the host's TvLoginCallback or, when there is none, simply close the sheet.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import databinding.PromotionalDialogBinding

/**
 * ctx is used only for image loading and falls back to the fragment's own context when it is null;
 * expendedHeight is returned as the expanded height.
 */
class PromotionalBottomSheet(
    val ctx: Context?,
    val isTvFound: Boolean,
    val isDescriptionShown: Boolean = false,
    val expendedHeight: Int,
    val callTvLogin: TvLoginCallback?
) : SuperBottomSheetFragment() {

    /** The form the system makes again (e.g. on rotation): its host's callback is not kept. */
    constructor() : this(null, false, false, ViewGroup.LayoutParams.WRAP_CONTENT, null)

    /**
     * Implemented by the host, which receives the sheet's close and login requests.
     */
    interface TvLoginCallback {
        fun onLoginRequested()
        fun onCloseRequested()
    }

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PromotionalDialogBinding

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = expendedHeight
    override fun getPeekHeight(): Int {
        return requireContext().resources.getDimension(R.dimen.dimen_500).toInt()
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.common_popup_round_corner)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view the superclass returns is discarded; the sheet's content is the binding root
        // returned below.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = PromotionalDialogBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each title is the localized step word plus a number and a colon, so a step_num of "Step"
        // gives "Step 3:".
        binding.tvStep1Title.text = "${getString(R.string.step_num)} 1:"
        binding.tvStep2Title.text = "${getString(R.string.step_num)} 2:"
        binding.tvStep3Title.text = "${getString(R.string.step_num)} 3:"
        binding.tvStep4Title.text = "${getString(R.string.step_num)} 4:"
        binding.tvStep5Title.text = "${getString(R.string.step_num)} 5:"
        binding.tvSubTitle.text ="${getString(R.string.stream_popup_str_2)} ${getString(R.string.stream_popup_str_3)}"
        // Passes both the bundled header drawable and the promo_image value from the config to the
        // loader.
        CommonUtils.mInstance.loadImage(
            R.drawable.tv_login_header,
            ctx ?: requireContext(),
            binding.ivTv,
            CommonUtils.getAdsConfigFromCache().tv_promo_nudge.promo_image
        )
        binding.llStartWatching.setOnClickListener { onDismissClick(this, it) }
        if (isTvFound){
            // A TV was found, so the texts come from same_wifi_behavior, looked up by the language
            // saved in preferences.
            binding.tvUpgradePlan.text = CommonUtils.getAdsConfigFromCache().tv_promo_nudge.same_wifi_behavior.primary_cta_txt.get(
                SharedPrefHelper.getInstance().getLanguage()
            )
            // The secondary button is shown only when the config enables it for this case.
            if (CommonUtils.getAdsConfigFromCache().tv_promo_nudge.same_wifi_behavior.secondary_cta_enabled){
                binding.tvKnowHow.visibility = View.VISIBLE
                binding.tvKnowHow.text = CommonUtils.getAdsConfigFromCache().tv_promo_nudge.same_wifi_behavior.secondary_cta_txt.get(
                    SharedPrefHelper.getInstance().getLanguage()
                )
            } else {
                binding.tvKnowHow.visibility = View.GONE
            }
        } else {
            // No TV was found, so the texts come from promotional_behavior instead.
            binding.tvUpgradePlan.text = CommonUtils.getAdsConfigFromCache().tv_promo_nudge.promotional_behavior.primary_cta_txt.get(
                SharedPrefHelper.getInstance().getLanguage()
            )
            if (CommonUtils.getAdsConfigFromCache().tv_promo_nudge.promotional_behavior.secondary_cta_enabled){
                binding.tvKnowHow.visibility = View.VISIBLE
                binding.tvKnowHow.text = CommonUtils.getAdsConfigFromCache().tv_promo_nudge.promotional_behavior.secondary_cta_txt.get(
                    SharedPrefHelper.getInstance().getLanguage()
                )
            } else {
                binding.tvKnowHow.visibility = View.GONE
            }
        }
        // Runs after the button setup, so description mode hides the secondary button even when
        // the config enabled it.
        if (isDescriptionShown) {
            binding.llDescription.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvKnowHow.visibility = View.GONE
        }
        binding.tvKnowHow.setOnClickListener { onLoginClick(this, it) }
    }

    companion object {
        /** The close button: the host decides what closing means; a sheet made again has no host to ask and closes. */
        @JvmStatic
        fun onDismissClick(sheet: PromotionalBottomSheet, view: View?) {
            // When there is a callback, the sheet does not dismiss itself here, so the host must
            // close it.
            sheet.callTvLogin?.onCloseRequested() ?: sheet.dismiss()
        }

        /** The secondary button: the sheet closes, then the host starts the TV login. */
        @JvmStatic
        fun onLoginClick(sheet: PromotionalBottomSheet, view: View?) {
            // Dismisses first and then notifies the host. Without a callback, the tap only closes
            // the sheet.
            sheet.dismiss()
            sheet.callTvLogin?.onLoginRequested()
        }
    }
}
