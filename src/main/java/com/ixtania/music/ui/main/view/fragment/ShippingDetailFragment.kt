package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The shipping form of a physical reward (a product of type 1, opened by its redeem button):
 * first and last name, mobile number, pin code, address, its confirmation and city. Each field's
 * watcher checks it as it is typed and shows its error; the save button is enabled only while
 * every field passes.
 */
class ShippingDetailFragment @JvmOverloads constructor(
    @JvmField val product: ProductRespModel.Product? = null
) : BaseFragment() {

    /** The log tag of the page's steps (its save button's broadcast). */
    val TAGs = "ShippingDetailFragment"

    @JvmField var pinCodeLength = 6
    @JvmField var mobileNumberLength = 10
    @JvmField var maxNameLength = 20
    @JvmField var minAddressLength = 9
    @JvmField var maxAddressLength = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_shipping_detail, container, false)

    override fun onViewCreated(view: View) {
        field(R.id.etFName).addTextChangedListener(FirstNameWatcher(this))
        field(R.id.etLName).addTextChangedListener(LastNameWatcher(this))
        field(R.id.etMobileNo).addTextChangedListener(MobileNumberWatcher(this))
        field(R.id.etPinCode).addTextChangedListener(PinCodeWatcher(this))
        field(R.id.etAddress).addTextChangedListener(ShippingAddressTextWatcher(this))
        field(R.id.etConformAddress).addTextChangedListener(ShippingConfirmAddressTextWatcher(this))
        field(R.id.etCity).addTextChangedListener(CityTextWatcher(this))
        validateForm(this)
    }

    private fun field(id: Int): EditText = `_$_findCachedViewById`(id) as EditText

    private fun length(id: Int): Int = field(id).text.trim().length

    /** Whether every field holds what its watcher accepts. */
    private fun isFormValid(): Boolean =
        length(R.id.etFName) in 2..maxNameLength &&
            length(R.id.etLName) in 2..maxNameLength &&
            length(R.id.etMobileNo) == mobileNumberLength &&
            length(R.id.etPinCode) == pinCodeLength &&
            length(R.id.etAddress) in minAddressLength + 1..maxAddressLength &&
            length(R.id.etConformAddress) in minAddressLength + 1..maxAddressLength &&
            length(R.id.etCity) > 3

    companion object {
        /** Enables the save button only while the whole form is valid. */
        @JvmStatic
        fun validateForm(fragment: ShippingDetailFragment) {
            val save = fragment.`_$_findCachedViewById`(R.id.btnsSave) as LinearLayoutCompat? ?: return
            val valid = fragment.isFormValid()
            save.isEnabled = valid
            save.alpha = if (valid) 1f else 0.5f
        }

        @JvmStatic
        fun validateFields(fragment: ShippingDetailFragment) = validateForm(fragment)
    }
}
