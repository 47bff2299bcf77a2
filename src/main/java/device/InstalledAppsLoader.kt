package device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Names of the installed apps of one Play category, for the "music_apps" / "video_ott_apps"
 * user properties; run as a coroutine block (runBlocking(Dispatchers.IO, loader)).
 */
abstract class InstalledAppsLoader(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val category: Int
) : suspend (CoroutineScope) -> ArrayList<String> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<String> {
        val pm = context.packageManager
        val names = ArrayList<String>()
        for (app in pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (app.category == category) names.add(pm.getApplicationLabel(app).toString())
        }
        return names
    }
}

class MusicAppsLoader(context: Context, completion: Continuation<*>?) :
    InstalledAppsLoader(context, completion, ApplicationInfo.CATEGORY_AUDIO)

class VideoAppsLoader(context: Context, completion: Continuation<*>?) :
    InstalledAppsLoader(context, completion, ApplicationInfo.CATEGORY_VIDEO)
