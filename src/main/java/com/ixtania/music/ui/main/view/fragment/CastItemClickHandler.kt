/*
 * Opens an artist detail screen when an entry in the TV casting cast list is tapped. The tapped
 * entry is stored in the shared static selectedCast before the click gate is checked, so it
 * changes even when navigation is refused. The entry's image, id, player type and a variant flag
 * are then passed as arguments to ArtistDetailsFragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.adapter.CastAdapter
import com.ixtania.myplay.activity.R

class CastItemClickHandler(private val fragment: TVCastingShowFragment) : CastAdapter.OnCastClickListener {
    override fun onCastClick(i: Int, lin: LinearLayoutCompat) {
        TVCastingShowFragment.selectedCast = fragment.castList?.get(i)?.data
        if (fragment.isClickAllowed()) {
            val bundle = Bundle()
            bundle.putString("image", TVCastingShowFragment.selectedCast?.image)
            bundle.putString("id", TVCastingShowFragment.selectedCast?.id)
            // Kotlin's toString on a null type yields the text "null", so this key is never left
            // unset.
            bundle.putString("playerType", TVCastingShowFragment.selectedCast?.type.toString())
            // The variant flag is true only for "v2" in any letter case, such as "V2". Null, empty
            // or any other value gives false.
            if (!TextUtils.isEmpty(TVCastingShowFragment.selectedCast?.variantDetails)) {
                if (TVCastingShowFragment.selectedCast?.variantDetails.equals("v2", true)) {
                    bundle.putBoolean("varient", true)
                } else
                    bundle.putBoolean("varient", false)
            } else
                bundle.putBoolean("varient", false)

            val fragmentName = ArtistDetailsFragment()
            fragmentName.arguments = bundle
            fragment.addFragment(R.id.fl_container, fragment, fragmentName, false)
        }

    }
}
