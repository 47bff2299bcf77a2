// Stands in for the MoEngage SDK's package helper (core module, not served): the app's package
// info with its activities, from the package manager.
package app.json

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {
    fun getPackageInfo(packageManager: PackageManager, packageName: String): PackageInfo =
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
}
