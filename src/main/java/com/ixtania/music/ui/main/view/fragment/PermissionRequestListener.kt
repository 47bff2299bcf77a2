/*
 * A dialog click of any button asks the fragment for the given permission, using request code 101.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.DialogInterface

class PermissionRequestListener(
    val fragment: SearchAllTabFragment,
    val permission: String
) : DialogInterface.OnClickListener {
    
    private val requestCode = 101

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.requestPermissions(arrayOf(permission), requestCode)
    }
}
