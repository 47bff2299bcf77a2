/*
 * Shows a bottom-sheet prompt with two buttons. The title and subtitle wording is chosen by the
 * isExplicit flag given at construction. onCreateDialog builds the sheet, onCreateView inflates
 * its layout, and onViewCreated fills in the text and registers this fragment as the click
 * listener for both buttons. onClick then either opens ProfileFragment on the "general-setting"
 * page and dismisses, or just dismisses.
 */
package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ParentalControlPopup  (ctx: Context,private val isExplicit: Boolean): BottomSheetDialogFragment(),
    View.OnClickListener {


    override fun onClick(v: View?) {
        // The tapped view is matched against fresh lookups in the current layout, and any other
        // view is ignored.
        if(v==requireView().findViewById<LinearLayoutCompat>(R.id.llGoToSetting)){
            // Any failure of the press animation is swallowed so that the navigation below still
            // runs.
            try {
               CommonUtils.instance.animateViewDefault(requireContext(),requireView().findViewById(R.id.llGoToSetting))

            }catch (e:Exception){

            }

            // These key/value pairs become ProfileFragment's arguments unchanged.
            var args=bundleOf("extra_page_detail_name" to "general-setting",
                "extra_more_page_name" to "-")
            var fragment = ProfileFragment()
            fragment.arguments=args
            CommonUtils.instance.attachFragment(requireActivity(),this@ParentalControlPopup,fragment)

            // Dismissing comes after the attach, so the sheet closes only once the new fragment
            // has been handed over.
            dismiss()

        }else if(v==requireView().findViewById<TextView>(R.id.tvNotNow)){
            dismiss()
        }
    }

    fun isExplicit(): Boolean {
        return isExplicit
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(),R.style.BottomSheetDialogTheme)
        dialog.behavior.peekHeight =resources.getDimensionPixelSize(R.dimen.dimen_275)
        dialog.behavior.isDraggable = true
        // Back press and outside taps do not close the sheet, which leaves the buttons' dismiss()
        // calls to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.parental_control_popup_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true flag selects strings 44/60, and a false one selects 61/62.
        if(isExplicit){
            requireView().findViewById<TextView>(R.id.tvTitle).text =getString(R.string.popup_str_44)
            requireView().findViewById<TextView>(R.id.TvSubTitle).text =getString(R.string.popup_str_60)
        }else{
            requireView().findViewById<TextView>(R.id.tvTitle).text =getString(R.string.popup_str_61)
            requireView().findViewById<TextView>(R.id.TvSubTitle).text =getString(R.string.popup_str_62)
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.llGoToSetting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvNotNow).setOnClickListener(this)

    }

}
