package app.util2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for one runtime permission from a fragment: answers whether it is already granted (the
 * callback is told so); otherwise the callback gets the rationale when the system says one is due,
 * or the permission is requested and the fragment's onRequestPermissionsResult gets the answer.
 */
class PermissionUtils {
    fun call(fragment: Fragment, permission: String, callback: PermissionCallback): Boolean {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(permission)
            return true
        }
        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            callback.onShowPermissionRationale(permission, REQUEST_CODE)
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)
        }
        return false
    }

    companion object {
        const val REQUEST_CODE = 102
    }
}
