/*
 * Returns the display labels of installed apps whose package name is one of thirteen fixed
 * video-app packages. It scans every application the package manager reports and keeps labels only
 * for matches, in report order. On any exception it returns whatever it has collected so far.
 */
package app.util2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

class InstalledVideoAppsLambda(private val context: Context) {
    fun load(): ArrayList<String> {
        val installedPackageList: ArrayList<String> = ArrayList()
        try {
            val packageManager: PackageManager = context.packageManager
            val packagesList: List<ApplicationInfo> =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (packageInfo: ApplicationInfo in packagesList) {
                var packageName: String = ""
                val packagePackage: String = packageInfo.packageName
                // One of these packages also appears in the music-app list, so that app's label
                // can be returned by both loaders.
                if (packagePackage == "com.netflix.mediaclient" ||
                    packagePackage == "com.tv.v18.viola" ||
                    packagePackage == "in.startv.hotstar" ||
                    packagePackage == "in.startv.hotstar.dplus" ||
                    packagePackage == "com.discoveryplus.mobile.android" ||
                    packagePackage == "com.amazon.avod.thirdpartyclient" ||
                    packagePackage == "com.ixtania.movies" ||
                    packagePackage == "com.mxtech.videoplayer.ad" ||
                    packagePackage == "tv.accedo.airtel.wynk" ||
                    packagePackage == "com.graymatrix.did" ||
                    packagePackage == "com.vodafone.vodafoneplay" ||
                    packagePackage == "com.amazon.dee.app" ||
                    packagePackage == "com.google.android.apps.googleassistant"
                ) {
                    packageName = packageInfo.loadLabel(packageManager).toString()
                }
                // An empty label means either no match or an app without a label; in both cases
                // nothing is added. Two apps with the same label produce duplicate entries.
                if (TextUtils.isEmpty(packageName).not()) {
                    installedPackageList.add(packageName)
                }
            }
        } catch (e: Exception) {
        }
        return installedPackageList
    }

}
