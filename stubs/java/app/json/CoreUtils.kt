// Stands in for the MoEngage SDK's core utilities that the inbox and the initialisation logs call
// (core module, not served): the SDK's context, an instance's account meta, a URL made safe to
// open, whether this is the main thread, and the SDK's version (0: no MoEngage SDK is bundled);
// storage and API calls are on (the stand-in SDK is never turned off), and it keeps no SDK state to
// update; a push module's client is the default instance's; the screen's size, tablet and GIF
// checks the cards UI asks.
package app.json

import android.content.Context
import android.os.Looper
import account.AccountMeta
import com.ixtania.music.IxtaniaMusicApp
import model.SdkInstance

object CoreUtils {
    fun getSdkContext(sdkInstance: SdkInstance): Context = IxtaniaMusicApp.appContext

    fun getAccountMeta(sdkInstance: SdkInstance) = AccountMeta(sdkInstance.instanceMeta.instanceId)

    fun toSafeUrl(url: String): String = url.trim().replace(" ", "%20")

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun getSdkVersion(): Int = 0

    /** The client of the SDK's default instance; null without one. */
    fun createSdkClient(context: Context): model.SdkClient? = sdk.core.SdkRegistry.defaultInstance?.let { model.SdkClient(it) }

    /** The screen's size in pixels. */
    fun deviceDimensions(context: Context): model.CampaignDimension =
        context.resources.displayMetrics.let { model.CampaignDimension(it.widthPixels, it.heightPixels) }

    /** A tablet: the smallest screen width is 600dp or more. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** A URL whose path ends in .gif. */
    fun isGifUrl(url: String): Boolean =
        android.net.Uri.parse(url).path?.lowercase()?.endsWith(".gif") == true

    /** The classes GIF loading needs (Glide's GIF decoder and drawable). */
    val gifClassNames = listOf(
        "com.bumptech.glide.load.resource.gif.GifDrawable",
        "com.bumptech.glide.load.resource.gif.StreamGifDecoder"
    )

    fun isStorageAndApiCallEnabled(sdkInstance: SdkInstance): Boolean = true

    fun updateSdkState(context: Context, sdkInstance: SdkInstance) {
    }

    /** Whether the SDK is enabled for the instance: its remote config enables the app. */
    @JvmStatic
    fun isSdkEnabled(context: Context, sdkInstance: model.SdkInstance): Boolean = sdkInstance.remoteConfig.isAppEnabled

    /** The SDK's initialisation for the instance: its SDK state is kept (nothing else to set up). */
    @JvmStatic
    fun initializeSdk(context: Context, sdkInstance: model.SdkInstance) = updateSdkState(context, sdkInstance)
}
