/*
 * Returns the display labels of installed apps whose package name is one of seven fixed music-app
 * packages. It walks every application the package manager reports, in the order given, and keeps
 * a label only for a matching package. Any exception stops the scan and returns the labels
 * gathered so far.
 */
package app.util2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

class InstalledMusicAppsLambda(private val context: Context) {
    fun load(): ArrayList<String> {
        val installedPackageList: ArrayList<String> = ArrayList()
        try {
            val packageManager: PackageManager = context.packageManager
            val packagesList: List<ApplicationInfo> =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (packageInfo: ApplicationInfo in packagesList) {
                // Stays empty for non-matching packages, so the check below both skips those and
                // drops matching apps whose label is empty.
                var packageName: String = ""
                val packagePackage: String = packageInfo.packageName
                if (packagePackage == "com.spotify.music" ||
                    packagePackage == "com.gaana" ||
                    packagePackage == "com.jio.media.jiobeats" ||
                    packagePackage == "com.bsbportal.music" ||
                    packagePackage == "com.apple.android.music" ||
                    packagePackage == "com.moonvideo.android.resso" ||
                    packagePackage == "com.amazon.dee.app"
                ) {
                    packageName = packageInfo.loadLabel(packageManager).toString()
                }
                if (TextUtils.isEmpty(packageName).not()) {
                    installedPackageList.add(packageName)
                }
            }
        } catch (e: Exception) {
            //Nothing to do
        }
        return installedPackageList
    }
}
