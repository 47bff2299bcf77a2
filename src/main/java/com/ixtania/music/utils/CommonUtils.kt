package com.ixtania.music.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.palette.graphics.Palette
import app.data.preference.SharedPrefHelper
import app.ui.icons.IconDrawable
import app.util2.DeeplinkCategoryLambda
import app.util2.ReadMoreClickableSpan
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import androidx.core.os.bundleOf
import com.ixtania.myplay.activity.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notification.config.StringConstants
import strings.log.LogStrings

object CommonUtils {

    /** The download gate of a detail page's song row (the plan check, without a message). */
    fun checkSubscriptionDefault(context: Context, model: com.ixtania.music.data.model.DownloadPlayCheckModel,
                                 fragment: androidx.fragment.app.Fragment?, sourceType: String): Boolean =
        checkSubscriptionStatus(context, model, fragment, sourceType, "")
    fun checkSubscriptionDefault(context: Context, model: com.ixtania.music.data.model.DownloadPlayCheckModel,
                                 fragment: androidx.fragment.app.Fragment?, root: android.view.View?, sourceType: String): Boolean =
        checkSubscriptionStatus(context, model, fragment, sourceType, "")

    const val TAG = "CommonUtils"

    /** The object itself, under the names the callers reach it by. */
    @JvmField
    val instance: CommonUtils = this

    @JvmField
    val mInstance: CommonUtils = this

    @JvmField
    val Companion: CommonUtils = this

    /** Known UPI apps, package name to label, filled by [UpiAppListLoader] on first use. */
    @JvmStatic
    val cache: MutableMap<String, String> = LinkedHashMap()

    // ---------------------------------------------------------------------------------------
    // Logging: every variant writes one line to the Android log under the caller's tag.

    private fun tagOf(tag: String?): String = if (tag.isNullOrEmpty()) TAG else tag

    @JvmStatic
    fun logDebugMessage(tag: String?, message: String?) {
        Log.d(tagOf(tag), message.toString())
    }

    /** A number logged as its text (a download's id). */
    @JvmStatic
    fun logDebugMessage(tag: String?, message: Int) = logDebugMessage(tag, message.toString())

    @JvmStatic
    fun setLog(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun log(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun logDebug(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun logd(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun logMessage(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun logEvent(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun printLog(tag: String?, message: String?) = logDebugMessage(tag, message)

    @JvmStatic
    fun appendLogs(tag: String?, message: String?) = logDebugMessage(tag, message)

    /** Logs at error level; a [detail] is appended after the message. */
    @JvmStatic
    fun logErrorMessage(tag: String?, message: String?, detail: String? = null) {
        Log.e(tagOf(tag), if (detail == null) message.toString() else "$message $detail")
    }

    /** Message first, then the tag (the default tag when none is given). */
    @JvmStatic
    fun logUnitMessage(message: String?, tag: String? = TAG) = logDebugMessage(tag, message)

    /** Logs a file move: where the file is and where it is to go. */
    @JvmStatic
    fun logTaggedMessage(sourcePath: String?, targetPath: String?) =
        logDebugMessage("FileDecryption", "source:$sourcePath target:$targetPath")

    // ---------------------------------------------------------------------------------------
    // Strings and JSON

    /**
     * The value as it may go into an analytics event: trimmed and cut to
     * [MAX_EVENT_VALUE_LENGTH] characters (the longest value an analytics parameter holds).
     * Null stays null.
     */
    @JvmStatic
    fun getSafeString(value: String?): String? {
        if (value == null) return null
        val trimmed = value.trim()
        return if (trimmed.length > MAX_EVENT_VALUE_LENGTH) trimmed.substring(0, MAX_EVENT_VALUE_LENGTH) else trimmed
    }

    const val MAX_EVENT_VALUE_LENGTH = 100

    /** The request URL as the API performance events carry it (see [getSafeString]). */
    @JvmStatic
    fun getEventUrl(url: String?): String? = getSafeString(url)

    /**
     * Parses a remote-config value holding a JSON object. Empty text, text that is not JSON and
     * JSON that is not an object all give an empty object, so a model built from it keeps its
     * defaults.
     */
    @JvmStatic
    fun parseJsonObject(value: String?): JsonObject {
        if (value.isNullOrBlank()) return JsonObject()
        return try {
            val element = JsonParser.parseString(value)
            if (element.isJsonObject) element.asJsonObject else JsonObject()
        } catch (e: Exception) {
            logDebugMessage("FConfigObject", "parseJsonObject: ${e.message}")
            JsonObject()
        }
    }

    /**
     * Splits text stored from a list back into its items: "[Pop, Rock]" and "Pop,Rock" both give
     * [Pop, Rock]. Items are trimmed; empty items and the text "null" give nothing.
     */
    @JvmStatic
    fun getListFromString(value: String?): ArrayList<String> {
        val result = ArrayList<String>()
        if (value.isNullOrBlank() || value == "null") return result
        var body = value.trim()
        if (body.startsWith("[") && body.endsWith("]")) body = body.substring(1, body.length - 1)
        for (item in body.split(",")) {
            val trimmed = item.trim()
            if (trimmed.isNotEmpty() && trimmed != "null") result.add(trimmed)
        }
        return result
    }

    /** Like [getListFromString], as a list that cannot be changed. */
    @JvmStatic
    fun getUnmodifiableList(value: String?): List<String> =
        Collections.unmodifiableList(getListFromString(value))

    /** True when the list (for example a track's movie rights) holds at least one item. */
    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
    @JvmName("hasItemsOf") fun Collection<*>?.hasItems(): Boolean = hasItems(this)

    /** True when the queue's track at [position] holds what playing it needs (its stream URL). */
    @JvmStatic
    fun containsItemId(tracks: List<player.model.Track>?, position: Int): Boolean =
        !tracks?.getOrNull(position)?.url.isNullOrEmpty()

    /** A count as shown beside a label: digits only, surrounding and inner blanks removed. */
    @JvmStatic
    fun normalizeSpacing(value: String?): String =
        value?.replace(Regex("\\s+"), "") ?: ""

    @JvmStatic
    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isBlankOrNull(value: String?): Boolean = value == null || value.isBlank()

    @JvmStatic
    fun isValidEmail(value: String?): Boolean =
        !value.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(value).matches()

    /** True when [value] names a file kept in the app's cache directory. */
    @JvmStatic
    fun isCachedItem(value: String?): Boolean =
        !value.isNullOrBlank() && java.io.File(com.ixtania.music.IxtaniaMusicApp.instance?.cacheDir, value).exists()

    @JvmStatic
    fun isValidUrl(value: String?): Boolean =
        !value.isNullOrBlank() && Patterns.WEB_URL.matcher(value).matches()

    /** True for an ISO date such as 2024-05-31, as the app stores dates. */
    @JvmStatic
    fun isValidDate(value: String?): Boolean {
        if (value.isNullOrBlank()) return false
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            format.isLenient = false
            format.parse(value) != null
        } catch (e: Exception) {
            false
        }
    }

    /** Percent-encodes a value for a URL query. */
    @JvmStatic
    fun encodeUrlParam(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    /** The TV took the login: says so ("Your TV is now logged in"). */
    @JvmStatic
    fun handleLoginSuccess(context: Context) {
        android.widget.Toast.makeText(context, R.string.watch_str_2, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** The TV login's request: the TV's code ([qrCode]) and the signed-in user the TV is to sign in. */
    @JvmStatic
    fun parseTvLoginRequest(qrCode: String): com.ixtania.music.data.model.TvLoginRequestModel {
        val prefs = SharedPrefHelper.getInstance()
        val userId = prefs.userId() ?: ""
        val details = com.ixtania.music.data.model.TvLoginRequestModel.UserDetails(
            user_id = userId, uId = userId, email = prefs.email() ?: "", phone = prefs.mobile() ?: "",
            first_name = prefs.getFirstName() ?: "", last_name = prefs.getLastName() ?: "",
            handleName = prefs.getHandleName() ?: ""
        )
        return com.ixtania.music.data.model.TvLoginRequestModel(
            qrCode, userId, details.email, details.first_name, details.last_name, details.phone, details
        )
    }

    @JvmStatic
    fun encodeBase64(value: String?): String =
        Base64.encodeToString((value ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** Hex SHA-256 of the text: the auth value the payment calls send for a salted identity. */
    @JvmStatic
    fun generateHash(value: String?): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((value ?: "").toByteArray(Charsets.UTF_8))
        val out = StringBuilder(digest.size * 2)
        for (b in digest) out.append(String.format(Locale.US, "%02x", b))
        return out.toString()
    }

    /** The auth value for a salted identity (see [generateHash]). */
    @JvmStatic
    fun formatDisplayText(value: String?): String = generateHash(value)

    enum class SocialPlatform {
        FACEBOOK,
        INSTAGRAM
    }

    // ---------------------------------------------------------------------------------------
    // The user's subscription

    /**
     * True while the signed-in user's stored subscription is active (subscription status 1).
     * No stored subscription, or any other status, is a free user.
     */
    @JvmStatic
    fun isPremiumUser(): Boolean {
        val subscription = try {
            SharedPrefHelper.getInstance().getUserSubscription()
        } catch (e: Exception) {
            null
        } ?: return false
        return isActiveSubscription(subscription)
    }

    /** The rule behind [isPremiumUser]: the model's subscription status is 1. */
    @JvmStatic
    fun isActiveSubscription(model: UserSubscriptionModel?): Boolean =
        model?.data?.subscription?.subscriptionStatus?.toString()?.trim() == "1"

    @JvmStatic
    fun isUserSubscribed(): Boolean = isPremiumUser()

    /** The stored subscription's status and plan, as the pages keep them (BaseActivity.primaryStatus/secondaryStatus). */
    @JvmStatic
    fun readPrimaryStatus(): String? =
        runCatching { SharedPrefHelper.getInstance().getUserSubscription()?.data?.subscription?.subscriptionStatus?.toString() }.getOrNull()

    @JvmStatic
    fun readSecondaryStatus(): String? =
        runCatching { SharedPrefHelper.getInstance().getUserSubscription()?.data?.subscription?.planName }.getOrNull()

    @JvmStatic
    fun isSubscribedUser(): Boolean = isPremiumUser()

    @JvmStatic
    fun isPaidUser(): Boolean = isPremiumUser()

    @JvmStatic
    fun isAdFreeUser(): Boolean = isPremiumUser()

    /** A fetched listing readied for its page: empty (null) rows are dropped. */
    @JvmStatic
    fun prepareHomeModel(model: com.ixtania.music.data.model.HomeModel): com.ixtania.music.data.model.HomeModel {
        model.data?.body?.rows?.removeAll { it == null }
        return model
    }

    @JvmStatic
    fun isPremiumUserOld(): Boolean = isPremiumUser()

    /** Display ads are served to free users while remote config has them switched on. */
    @JvmStatic
    fun isAdsEnabled(): Boolean = !isPremiumUser() && getAdsConfigFromCache().serveDisplayAd

    @JvmStatic
    fun isAdsEnable(): Boolean = isAdsEnabled()

    /** A banner of [adSize] for [adUnitId] put in [container]; it loads once the caller has set its listener. */
    @JvmStatic
    fun createAdManagerBanner(context: Context, adUnitId: String, adSize: AdSize, container: FrameLayout): AdManagerAdView {
        val adView = AdManagerAdView(context)
        adView.setAdUnitId(adUnitId)
        adView.setAdSizes(adSize)
        container.removeAllViews()
        container.addView(adView)
        MainScope().launch { BannerAdLoader(adView)() }
        return adView
    }

    // ---------------------------------------------------------------------------------------
    // The ads config built from remote config

    private var adsConfig: AdsConfigModel? = null
    private var adsTimestamp: Long = 0L

    @JvmStatic
    fun getAdsConfig(): AdsConfigModel? = adsConfig

    @JvmStatic
    fun setAdsConfig(config: AdsConfigModel?) {
        adsConfig = config
    }

    /** When the cached config was last (re)built, in epoch milliseconds; 0 before the first. */
    @JvmStatic
    fun getAdsTimestamp(): Long = adsTimestamp

    @JvmStatic
    fun setAdsTimestamp(timestamp: Long) {
        adsTimestamp = timestamp
    }

    /**
     * The ads config as last built from remote config. Before the first build there is nothing
     * cached, and an empty config (every section at its default) is cached and returned.
     */
    /** A remote setting's value for the language [language] ("" when it has none). */
    @JvmStatic
    fun getAdsValue(values: Map<String, String>?, language: String?): String = values?.get(language) ?: ""

    @JvmStatic
    fun getAdsConfigFromCache(): AdsConfigModel {
        return adsConfig ?: AdsConfigModel().also { adsConfig = it }
    }

    @JvmStatic
    @get:JvmName("cachedAdsConfig")
    val adsConfigFromCache: AdsConfigModel
        get() = getAdsConfigFromCache()

    /** The app's remote settings: the same cached config. */
    @JvmStatic
    fun getAppConfig(): AdsConfigModel = getAdsConfigFromCache()

    // ---------------------------------------------------------------------------------------
    // Messages to the user

    /**
     * Shows the message as a toast: its header and text on two lines (the text alone when there
     * is no header), long or short as the model asks. The screen and function that raised it are
     * logged with it. Safe to call from any thread.
     */
    @JvmStatic
    fun showMessageToast(
        context: Context?,
        message: MessageModel,
        screenName: String? = "",
        functionName: String? = "",
        extra1: String? = "",
        extra2: String? = ""
    ) {
        logDebugMessage("MessageToast", "$screenName-$functionName-${message.messageType}-${message.message}")
        if (context == null) return
        val text = toastText(message)
        if (text.isEmpty()) return
        val duration = if (message.isDisplayForLongTime) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val appContext = context.applicationContext ?: context
        val show = Runnable { Toast.makeText(appContext, text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    /** The toast text for a message: "header\nmessage", or whichever of the two is not blank. */
    @JvmStatic
    fun toastText(msgModel: MessageModel): String {
        val header = msgModel.header.trim()
        val message = msgModel.message.trim()
        return when {
            header.isEmpty() -> message
            message.isEmpty() || message == header -> header
            else -> "$header\n$message"
        }
    }

    @JvmStatic
    fun showToast(context: Context?, message: MessageModel, screenName: String? = "", functionName: String? = "") =
        showMessageToast(context, message, screenName, functionName)

    @JvmStatic
    fun showMessage(context: Context?, message: MessageModel, screenName: String? = "", functionName: String? = "") =
        showMessageToast(context, message, screenName, functionName)

    @JvmStatic
    fun showToastMessage(context: Context?, message: MessageModel, screenName: String? = "", functionName: String? = "") =
        showMessageToast(context, message, screenName, functionName)

    // ---------------------------------------------------------------------------------------
    // Icon-font drawables (icomoon glyphs held in string resources)

    /** The glyph of [fontAwesomeString] in the colour [fontColor] (a colour resource). */
    @JvmStatic
    fun createGradientHolder(requireActivity: Context, fontAwesomeString: Int, fontColor: Int): IconDrawable =
        getIconDrawable(requireActivity, fontAwesomeString, fontColor)

    @JvmStatic
    fun createDrawableHolder(context: Context, icon: Int, color: Int): IconDrawable =
        getIconDrawable(context, icon, color)

    @JvmStatic
    fun getFontIconDrawable(context: Context, icon: Int, color: Int): IconDrawable =
        getIconDrawable(context, icon, color)

    /** The glyph of [icon] in colour resource [color], [size] pixels high (the theme's size when not positive). */
    @JvmStatic
    fun getIconDrawable(context: Context, icon: Int, color: Int, size: Float = 0f): IconDrawable {
        val drawable = IconDrawable(context, icon)
        drawable.setTextColor(ContextCompat.getColor(context, color))
        if (size > 0f && drawable.paint.textSize != size) {
            drawable.paint.textSize = size
            drawable.updateLayout()
        }
        return drawable
    }

    @JvmStatic
    fun createRoundedHolder(context: Context, icon: Int, color: Int, size: Float): IconDrawable =
        getIconDrawable(context, icon, color, size)

    @JvmStatic
    fun createRoundedHolder(context: Context, icon: Int, color: Int, size: Int): IconDrawable =
        getIconDrawable(context, icon, color, size.toFloat())

    @JvmStatic
    fun createIconDrawable(context: Context, icon: Int, color: Int, size: Float): IconDrawable =
        getIconDrawable(context, icon, color, size)

    // ---------------------------------------------------------------------------------------
    // View effects

    /**
     * A tap bounce: the view shrinks a little and springs back, oscillating [frequency] times
     * as it settles; with [haptic] the device also gives a key-press vibration.
     */
    @JvmStatic
    fun animateView(context: Context?, view: View?, frequency: Int = 6, haptic: Boolean = true) {
        if (view == null) return
        val bounce = ScaleAnimation(
            0.9f, 1f, 0.9f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        bounce.duration = 400
        bounce.interpolator = BounceInterpolator(0.2, frequency.toDouble())
        view.startAnimation(bounce)
        if (haptic) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** [animateView] with its defaults. */
    @JvmStatic
    fun animateViewDefault(context: Context?, view: View?) = animateView(context, view)

    @JvmStatic
    fun performClickAnimation(context: Context?, view: View?) = animateView(context, view)

    /** A damped spring: 1 - e^(-t/amplitude) * cos(frequency * t). */
    class BounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {
        override fun getInterpolation(time: Float): Float =
            (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1).toFloat()
    }

    /** Gives the view the theme's touch ripple as its foreground. */
    @JvmStatic
    fun showRippleView(context: Context?, view: View?) {
        if (context == null || view == null) return
        val value = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true) && value.resourceId != 0) {
            view.foreground = ContextCompat.getDrawable(context, value.resourceId)
        }
        view.isClickable = true
    }

    /** Takes the touch ripple of [showRippleView] off the view again (an out-of-stock reward's button). */
    @JvmStatic
    fun addViewGroupChildren(context: Context?, view: View?) {
        view?.foreground = null
    }

    /** Hides the view (GONE). */
    @JvmStatic
    fun hideView(context: Context?, view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * Hides the soft keyboard of the activity's focused view (its callers finish the screen
     * themselves where they mean to, or open a sheet over it).
     */
    @JvmStatic
    fun finishActivityWithAnimation(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the soft keyboard from the fragment's view. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment?) {
        val view = fragment?.view ?: fragment?.activity?.currentFocus ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Re-creates the fragment's view by detaching and attaching it again. */
    @JvmStatic
    fun refreshFragment(fragment: Fragment?) {
        if (fragment == null || !fragment.isAdded) return
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNowAllowingStateLoss()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss()
    }

    // ---------------------------------------------------------------------------------------
    // Colours and bitmaps

    /**
     * The average colour of the bitmap, sampling every [stride]-th pixel. Any failure (no
     * bitmap, no pixels) gives the home background colour.
     */
    @JvmStatic
    fun getColorFromBitmap(bitmap: Bitmap?, stride: Int): Int {
        var color = appContext()?.let { ContextCompat.getColor(it, R.color.home_bg_color) } ?: Color.BLACK
        try {
            val width = bitmap!!.width
            val height = bitmap.height
            val pixelCount = width * height
            val pixels = IntArray(pixelCount)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            var count = 0
            var red = 0L
            var green = 0L
            var blue = 0L
            val step = if (stride > 0) stride else 1
            var index = 0
            while (index < pixelCount) {
                val pixel = pixels[index]
                red += Color.red(pixel)
                green += Color.green(pixel)
                blue += Color.blue(pixel)
                count++
                index += step
            }
            color = Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt())
        } catch (e: Exception) {
            logDebugMessage("getColorFromBitmap", "failed: ${e.message}")
        }
        return color
    }

    /** The art's background colour: the average of every pixel (see [getColorFromBitmap]). */
    @JvmStatic
    fun getBitmapSize(bitmap: Bitmap?): Int = getColorFromBitmap(bitmap, 1)

    /** The story row's [users] ordered as the row shows them (unread first), [items] the row's items (stories.StoryUserSorter). */
    fun getRemainingStoryUsers(users: ArrayList<com.ixtania.music.data.model.BodyDataItem>, items: ArrayList<com.ixtania.music.data.model.BodyRowsItemsItem?>?) =
        stories.StoryUserSorter.sortRemainingUsers(users, items)

    /** The bitmap's dominant colour by palette; black when there is none. */
    @JvmStatic
    fun getPrimaryColor(bitmap: Bitmap?): Int {
        if (bitmap == null) return Color.BLACK
        return Palette.from(bitmap).generate().getDominantColor(Color.BLACK)
    }

    @JvmStatic
    fun getStartColor(palette: Palette?): Int =
        palette?.getDarkVibrantColor(palette.getDominantColor(Color.BLACK)) ?: Color.BLACK

    @JvmStatic
    fun getMiddleColor(palette: Palette?): Int =
        palette?.getMutedColor(palette.getDominantColor(Color.BLACK)) ?: Color.BLACK

    @JvmStatic
    fun getEndColor(palette: Palette?): Int =
        palette?.getDarkMutedColor(Color.BLACK) ?: Color.BLACK

    /** A top-to-bottom gradient from [startColor] to [endColor]. */
    @JvmStatic
    fun createGradientDrawable(startColor: Int, endColor: Int): GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))

    /** The colour with its red, green and blue scaled by [factor] (below 1 darkens); alpha kept. */
    @JvmStatic
    fun scaleDimension(factor: Float, color: Int): Int {
        fun scale(channel: Int) = Math.round(channel * factor).coerceIn(0, 255)
        return Color.argb(Color.alpha(color), scale(Color.red(color)), scale(Color.green(color)), scale(Color.blue(color)))
    }

    /** A soft blur: the bitmap shrunk to a tenth and scaled back up with filtering. */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width.coerceAtLeast(1)
        val height = bitmap.height.coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(bitmap, (width / 10).coerceAtLeast(1), (height / 10).coerceAtLeast(1), true)
        return Bitmap.createScaledBitmap(small, width, height, true)
    }

    /**
     * A square collage of up to four bitmaps in a 2 by 2 grid, each cell the size of the first
     * bitmap's smaller side; one bitmap fills the whole square. Null for an empty list.
     */
    @JvmStatic
    fun createCollageBitmap(bitmaps: List<Bitmap>?): Bitmap? {
        if (bitmaps.isNullOrEmpty()) return null
        val first = bitmaps[0]
        val cell = minOf(first.width, first.height).coerceAtLeast(1)
        if (bitmaps.size == 1) return Bitmap.createScaledBitmap(first, cell, cell, true)
        val result = Bitmap.createBitmap(cell * 2, cell * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        for (i in 0 until 4) {
            val source = bitmaps[i % bitmaps.size]
            val target = Rect((i % 2) * cell, (i / 2) * cell, (i % 2 + 1) * cell, (i / 2 + 1) * cell)
            canvas.drawBitmap(source, null, target, null)
        }
        return result
    }

    /** Downloads and decodes an image; null when the request or the decoding fails. */
    @JvmStatic
    fun downloadBitmap(url: URL?): Bitmap? {
        if (url == null) return null
        var connection: HttpURLConnection? = null
        return try {
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            logDebugMessage("downloadBitmap", "failed: ${e.message}")
            null
        } finally {
            connection?.disconnect()
        }
    }

    // ---------------------------------------------------------------------------------------
    // Device and app state

    private fun appContext(): Context? = try {
        IxtaniaMusicApp.instance.applicationContext
    } catch (e: Exception) {
        null
    }

    /** True while the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = ConnectionUtil(appContext()).isConnected

    /** True while the active network is Wi-Fi. */
    @JvmStatic
    fun isWifiConnected(): Boolean = ConnectionUtil(appContext()).networkType == "WIFI"

    /** True while one of the app's activities is on screen. */
    @JvmStatic
    fun isAppInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** True for a debuggable build of the app. */
    @JvmStatic
    fun isDebugBuild(): Boolean {
        val context = appContext() ?: return false
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * True while the context can still show things: an activity counts until it is destroyed;
     * other contexts always count; null never does.
     */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean = when (context) {
        null -> false
        is Activity -> !context.isDestroyed
        else -> true
    }

    /** Gives [viewGroup] the padding (pixels) its screen wants round its content. */
    @JvmStatic
    fun setViewGroupPadding(viewGroup: android.view.ViewGroup?, context: Context, left: Int, top: Int, right: Int, bottom: Int) {
        viewGroup?.setPadding(left, top, right, bottom)
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Before a video with a censor rating starts: when [showPopup] and [censorRating] is set, shows
     * UserCensorRatingPopup and returns true (its [listener] then starts the video or not), or,
     * while parental control allows no rated videos (GeneralSetting), ParentalControlPopup (nothing
     * plays); false when the video may start at once.
     */
    @JvmStatic
    fun showCensorRatingPopupIfNeeded(
        context: Context, censorRating: String,
        listener: com.ixtania.music.ui.main.view.fragment.UserCensorRatingPopup.CensorRatingListener?, showPopup: Boolean
    ): Boolean {
        val activity = context as? androidx.fragment.app.FragmentActivity ?: return false
        if (!showPopup || censorRating.isEmpty()) return false
        if (com.ixtania.music.ui.main.view.fragment.GeneralSetting.parentalControl()?.allowExplicitVideoContent == false) {
            com.ixtania.music.ui.main.view.fragment.ParentalControlPopup(activity, false).show(activity.supportFragmentManager, "ParentalControlPopup")
            return true
        }
        com.ixtania.music.ui.main.view.fragment.UserCensorRatingPopup(censorRating, listener)
            .show(activity.supportFragmentManager, com.ixtania.music.ui.main.view.fragment.UserCensorRatingPopup.TAG)
        return true
    }

    /**
     * Before explicit content ([explicit] 1) plays or downloads: false when it may; true when the
     * general settings (GeneralSetting) hold it back, parental control allowing no explicit songs
     * ("Content restricted") or explicit content turned off ("Explicit content"), and then, with
     * [showPopup], ParentalControlPopup tells so and offers the settings.
     */
    @JvmStatic
    @JvmOverloads
    fun checkFeatureEnabled(context: Context?, explicit: Int?, showPopup: Boolean = true): Boolean {
        if (explicit != 1) return false
        val restricted = com.ixtania.music.ui.main.view.fragment.GeneralSetting.parentalControl()?.allowExplicitAudioContent == false
        if (!restricted && com.ixtania.music.ui.main.view.fragment.GeneralSetting.explicitAllowed()) return false
        val activity = context as? androidx.fragment.app.FragmentActivity
        if (showPopup && activity != null) {
            com.ixtania.music.ui.main.view.fragment.ParentalControlPopup(activity, !restricted)
                .show(activity.supportFragmentManager, "ParentalControlPopup")
        }
        return true
    }

    @JvmStatic
    fun checkFeatureEnabledDefault(context: Context?, explicit: Int?): Boolean = checkFeatureEnabled(context, explicit, true)

    /** The same check with its third argument given (the subtitle/song rows' form). */
    @JvmStatic
    fun checkFeatureEnabledDefault(context: Context?, explicit: Int?, showPopup: Boolean): Boolean = checkFeatureEnabled(context, explicit, showPopup)

    /**
     * Before a video with a censor rating ([censorRating], its first one) is downloaded: true
     * while parental control allows no rated videos (GeneralSetting), and ParentalControlPopup
     * tells so; false when it may be downloaded.
     */
    @JvmStatic
    fun checkPermissionDefault(context: Context?, censorRating: String): Boolean {
        if (censorRating.isEmpty()) return false
        if (com.ixtania.music.ui.main.view.fragment.GeneralSetting.parentalControl()?.allowExplicitVideoContent != false) return false
        val activity = context as? androidx.fragment.app.FragmentActivity
        activity?.let {
            com.ixtania.music.ui.main.view.fragment.ParentalControlPopup(it, false).show(it.supportFragmentManager, "ParentalControlPopup")
        }
        return true
    }

    /** The device's Android id. */
    @JvmStatic
    fun getDeviceId(context: Context?): String {
        val resolver = (context ?: appContext())?.contentResolver ?: return ""
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    fun getDeviceId(): String = getDeviceId(null)

    /** The battery charge in percent, -1 when unknown. */
    @JvmStatic
    fun getBatteryLevel(context: Context?): Int {
        val manager = context?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return -1
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * The width of the screen in pixels. The callers size their layouts from it (a 16:9 player
     * is this times 9 / 16 high).
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        ((context ?: appContext())?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        ((context ?: appContext())?.resources ?: Resources.getSystem()).displayMetrics.heightPixels

    /** True on a large screen (smallest width 600dp or more). */
    @JvmStatic
    fun isTablet(): Boolean {
        val resources = appContext()?.resources ?: Resources.getSystem()
        return resources.configuration.smallestScreenWidthDp >= 600
    }

    /** Cancels every notification the app shows. */
    @JvmStatic
    fun clearNotifications(context: Context?) {
        if (context == null) return
        NotificationManagerCompat.from(context).cancelAll()
    }

    // ---------------------------------------------------------------------------------------
    // Intents and links

    /** A view intent for the uri. */
    @JvmStatic
    fun buildViewIntent(uri: Uri?): Intent = Intent(Intent.ACTION_VIEW, uri)

    /** Opens the link in the app that handles it (a browser for web links). */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        val intent = buildViewIntent(Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logDebugMessage(TAG, "openUrl: no app for $url")
        }
    }

    @JvmStatic
    fun openExternalLink(context: Context?, url: String?) = openUrl(context, url)

    // ---------------------------------------------------------------------------------------
    // Plans named in content rights

    /**
     * The plan a rights text names (for example "[SVOD]"), as the number stored with a download:
     * the plan's position in [PlanNames] (0 for none). PTVOD is looked for before TVOD, which
     * its name contains.
     */
    @JvmStatic
    fun getPlanTypeFromName(planName: String?): Int {
        val text = planName?.uppercase(Locale.ROOT) ?: return PlanNames.NONE.ordinal
        for (plan in listOf(PlanNames.PTVOD, PlanNames.TVOD, PlanNames.SVOD, PlanNames.LE)) {
            if (Regex("\\b${plan.name}\\b").containsMatchIn(text)) return plan.ordinal
        }
        return PlanNames.NONE.ordinal
    }

    @JvmStatic
    fun getResourceIdByName(planName: String?): Int = getPlanTypeFromName(planName)

    /** True when the rights name the subscription plan (SVOD), which a free user must buy. */
    @JvmStatic
    fun isPremiumContent(movierights: Any?): Boolean =
        movierights != null && getPlanTypeFromName(movierights.toString()) == PlanNames.SVOD.ordinal

    /** True when the item's rights (the type aside) put it behind the subscription (see [isPremiumContent]). */
    @JvmStatic
    fun isItemFlagged(type: Any?, movierights: String?): Boolean = isPremiumContent(movierights)

    /** Shows the premium strip over an item's art when its rights put it behind the plan, else hides it. */
    @JvmStatic
    fun bindFreeStripImage(context: Context?, movieRight: String?, strip: ImageView?) {
        strip?.visibility = if (isPremiumContent(movieRight)) View.VISIBLE else View.GONE
    }

    /** The premium strip of an audiobook or story row, as [bindFreeStripImage]. */
    @JvmStatic
    fun bindPlaceholderImage(context: Context?, movieRight: String?, strip: ImageView?, title: String?) =
        bindFreeStripImage(context, movieRight, strip)

    /** A row's premium strip and its subscription banner: both show when its rights put it behind the plan. */
    @JvmStatic
    fun bindDualBanner(context: Context?, movieRight: String?, strip: ImageView?, row: View?, banner: View?) {
        bindFreeStripImage(context, movieRight, strip)
        banner?.visibility = if (isPremiumContent(movieRight)) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindTitledImage(context: Context?, movieRight: String?, strip: ImageView?, title: String?) =
        bindFreeStripImage(context, movieRight, strip)

    @JvmStatic
    fun loadImageIntoView(context: Context?, movieRight: String?, strip: ImageView?) =
        bindFreeStripImage(context, movieRight, strip)

    /** The membership type id of the subscription answer; 0 when it has none. */
    @JvmStatic
    fun getUserSubscriptionType(model: UserSubscriptionModel?): Int =
        model?.data?.user?.userMembershipTypeId?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun getStringLength(value: String?): Int = value?.length ?: 0

    /** [isPremiumUser] as a property, for the callers that read it so. */
    @JvmStatic
    @get:JvmName("premiumUserFlag")
    val isPremiumUser: Boolean
        get() = isPremiumUser()

    /** Downloading is part of the subscription: only premium users may start one. */
    @JvmStatic
    fun isDownloadAllowed(): Boolean = isPremiumUser()

    /** True while the device has no network. */
    @JvmStatic
    fun isOfflineMode(): Boolean = !isNetworkAvailable()

    /** The stored subscription's profile settings (its playback limits); null without one. */
    @JvmStatic
    fun getProfileAppConfig(context: Context?): UserSubscriptionModel.Data.ProfileAppConfig? = try {
        SharedPrefHelper.getInstance().getUserSubscription()?.data?.profileAppConfig
    } catch (e: Exception) {
        null
    }

    /** The audio-ad rules from the cached ads config. */
    @JvmStatic
    fun getAudioAdPreference(): AdsConfigModel.AudioAdPreference = getAdsConfigFromCache().audio_ad_preference

    /** The names of the UPI payment apps on the device; blocks until the package query is done. */
    @JvmStatic
    fun getUpiApps(context: Context): ArrayList<String> =
        runBlocking(Dispatchers.IO) { UpiAppListLoader(context).load() }

    /** The UPI apps sent with a payment request (see [getUpiApps]). */
    @JvmStatic
    fun loadSavedList(context: Context): ArrayList<String> = getUpiApps(context)

    /** The device's hardware id as the payment page gets it: its Android id. */
    @JvmStatic
    fun getNetworkName(context: Context?): String = getDeviceId(context)

    /** A date as the screens show it, for example "31 May, 2024"; "" for none. */
    @JvmStatic
    fun formatDate(date: Date?): String {
        if (date == null) return ""
        return SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH).format(date)
    }

    /** True for text that names no fetchable image: anything but an http(s) URL. */
    @JvmStatic
    fun isPlainText(value: String?): Boolean {
        if (value.isNullOrBlank()) return true
        val lower = value.trim().lowercase(Locale.ROOT)
        return !(lower.startsWith("http://") || lower.startsWith("https://"))
    }

    /** A media item playing the url. */
    @JvmStatic
    fun getMediaItem(url: String?): MediaItem = MediaItem.fromUri(url ?: "")

    @JvmStatic
    fun buildMediaItem(url: String?): MediaItem = getMediaItem(url)

    /**
     * A player for a tile's motion clip at [url]: muted, looping, and started once prepared
     * (a bucket row's settled tile, BucketParentAdapter).
     */
    @JvmStatic
    fun buildPlaybackNotice(context: Context, url: String): androidx.media3.exoplayer.ExoPlayer =
        androidx.media3.exoplayer.ExoPlayer.Builder(context).build().apply {
            setMediaItem(getMediaItem(url))
            volume = 0f
            repeatMode = androidx.media3.common.Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }

    /**
     * Writes the bitmap as a JPEG named after [fileName] (the content id when it has no name)
     * into the app's thumbnails folder and returns its file uri; null when it cannot be written.
     */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, context: Context, contentId: String?, fileName: String?): Uri? {
        return try {
            val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "thumbnails")
            if (!dir.exists()) dir.mkdirs()
            var name = fileName?.substringAfterLast('/')?.trim().orEmpty()
            if (name.isEmpty()) name = contentId.orEmpty()
            if (name.isEmpty()) return null
            if (!name.contains('.')) name += ".jpg"
            val file = File(dir, name)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            logDebugMessage("saveBitmapToFile", "failed for $contentId: ${e.message}")
            null
        }
    }

    /** Opens the page (terms, privacy policy) in the app that shows web links. */
    @JvmStatic
    fun showErrorDialog(activity: Activity?, url: String?) = openUrl(activity, url)

    // ---------------------------------------------------------------------------------------
    // Images

    /** Loads the url into the view, showing [placeholder] (a drawable resource) meanwhile and when it fails. */
    @JvmStatic
    fun loadImage(placeholder: Int, context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        if (!isContextValid(context)) return
        if (url.isNullOrBlank()) {
            imageView.setImageResource(placeholder)
            return
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * Shows the nudge banner named [bannerKey] (a remote-config key such as
     * "nudge_playlist_banner"): its Wi-Fi image on Wi-Fi, the other image otherwise. The view is
     * hidden for premium users and when the banner has no image.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, imageView: ImageView?, bannerKey: String?) {
        if (context == null || imageView == null) return
        val config = getAdsConfigFromCache()
        val banner = when (bannerKey) {
            "nudge_album_banner" -> config.nudgeAlbumBanner
            "nudge_playlist_banner" -> config.nudgePlaylistBanner
            "nudge_player_banner" -> config.nudgePlayerBanner
            "nudge_home_header_banner" -> config.nudgeHomeHeaderBanner
            "nudge_music_video_banner" -> config.nudge_music_video_banner
            else -> null
        }
        val imageUrl = if (isWifiConnected()) banner?.ft?.image_url else banner?.nonft?.image_url
        if (isPremiumUser() || imageUrl.isNullOrBlank() || !isContextValid(context)) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Glide.with(context).load(imageUrl).into(imageView)
    }

    // ---------------------------------------------------------------------------------------
    // "Read more" text

    /**
     * Cuts the text view to [maxLines] lines (0: one line; -1: all) ending in [label], which
     * becomes a link that expands ([expand] true) or collapses the text. The full text is kept in
     * the view's tag.
     */
    @JvmStatic
    fun setStyledText(textView: TextView, maxLines: Int, label: String, expand: Boolean) {
        if (textView.tag == null) textView.tag = textView.text
        textView.viewTreeObserver.addOnGlobalLayoutListener(ReadMoreLayoutListener(textView, maxLines, label, expand))
    }

    /** The text with its [label] made the read-more (or read-less) link of [textView]. */
    @JvmStatic
    fun buildSpannableText(text: Spanned, textView: TextView, label: String, expand: Boolean): SpannableStringBuilder {
        val plain = text.toString()
        val builder = SpannableStringBuilder(text)
        val start = plain.indexOf(label)
        if (start >= 0) {
            builder.setSpan(ReadMoreClickableSpan(textView, expand), start, start + label.length, 0)
        }
        return builder
    }

    // ---------------------------------------------------------------------------------------
    // Button styles: rounded backgrounds in the app's colours

    private fun roundedBackground(context: Context, orientation: GradientDrawable.Orientation, colors: IntArray): GradientDrawable {
        val drawable = GradientDrawable(orientation, colors)
        drawable.cornerRadius = context.resources.displayMetrics.density * 24f
        return drawable
    }

    private fun appColor(context: Context, color: Int): Int = ContextCompat.getColor(context, color)

    /** The premium play button: accent fading into primary, left to right. */
    @JvmStatic
    fun showViewRight(context: Context?, view: View?) {
        if (context == null || view == null) return
        view.background = roundedBackground(
            context, GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(appColor(context, R.color.colorAccent), appColor(context, R.color.colorPrimary))
        )
    }

    /** The play button's other state: the same colours, right to left. */
    @JvmStatic
    fun showViewLeft(context: Context?, view: View?) {
        if (context == null || view == null) return
        view.background = roundedBackground(
            context, GradientDrawable.Orientation.RIGHT_LEFT,
            intArrayOf(appColor(context, R.color.colorAccent), appColor(context, R.color.colorPrimary))
        )
    }

    /** The plain button: solid accent. */
    @JvmStatic
    fun styleLinearLayout(context: Context?, view: View?) {
        if (context == null || view == null) return
        val colour = appColor(context, R.color.colorAccent)
        view.background = roundedBackground(context, GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(colour, colour))
    }

    @JvmStatic
    fun applyButtonTheme(context: Context?, view: View?) = styleLinearLayout(context, view)

    @JvmStatic
    fun applyButtonStyle(context: Context?, view: View?) = styleLinearLayout(context, view)

    /** The buy-plan button: the subscription gold. */
    @JvmStatic
    fun applyBuyPlanTheme(context: Context?, view: View?) {
        if (context == null || view == null) return
        val colour = appColor(context, R.color.color_subscription_progress_gold)
        view.background = roundedBackground(context, GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(colour, colour))
    }

    /** The show-plans button: the premium gradient (see [showViewRight]). */
    @JvmStatic
    fun applyShowPlanTheme(context: Context?, view: View?) = showViewRight(context, view)

    /**
     * Gives [view] a background of the linear gradient from (x0, y0) to (x1, y1) through
     * [colors] at [positions], with corner [radii] (eight values, as for a rounded rectangle).
     */
    @JvmStatic
    fun drawGradientView(
        x0: Float, y0: Float, x1: Float, y1: Float,
        radii: FloatArray?, colors: IntArray, positions: FloatArray?,
        context: Context?, view: View?
    ) {
        if (view == null) return
        val drawable = ShapeDrawable(RoundRectShape(radii, null, null))
        drawable.paint.shader = LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP)
        view.background = drawable
    }

    class UpiAppListLoader(
        private val context: Context
    ){
        suspend fun load(): ArrayList<String> {
            val finalList = ArrayList<String>()

            try {
                val pm = context.packageManager
                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                mainIntent.addCategory(Intent.CATEGORY_DEFAULT)
                mainIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                mainIntent.action = Intent.ACTION_VIEW

                val uri = Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .build()

                mainIntent.data = uri
                val list = pm.queryIntentActivities(mainIntent, 0)
                for (obj in list) {
                    // Labels are stored in the order the package manager returns them.
                    finalList.add(obj.loadLabel(pm).toString())
                }

            } catch (e: Exception) {
                // Failures are ignored; the known UPI apps below are still checked
            }

            // The built-in package-to-label table is filled only while the cache is empty, so
            // entries already there are never overwritten.
            cache.let {
                if (it.isEmpty()) {
                    it["com.google.android.apps.nbu.paisa.user"] = "Gpay"
                    it["net.one97.paytm"] = "Paytm"
                    it["com.phonepe.app"] = "PhonePe"
                    it["in.amazon.mShop.android.shopping"] = "AmazonPay"
                    it["com.mobikwik_new"] = "MobiKwik"
                    it["com.freecharge.android"] = "Freecharge"
                    it["com.dreamplug.androidapp"] = "cred"
                }
                it.forEach { value ->
                    if (!finalList.toString().contains(value.value)) {
                        // A known UPI app is added only when it is installed and its label was not
                        // already found by the intent query.
                        if (isAppInstalled(context, value.key)) {
                            finalList.add(value.value)
                        }
                    }
                }
            }

            return finalList
        }

    }

    class DeeplinkIntentLoader(
        private val uri : Uri
    ){
        suspend fun load(): Intent{
            var deepLinkSubCategoryName = ""
            var deepLinkUrlCategoryTaxonomyType = ""
            var deepLinkUrlCategoryId = ""
            var deepLinkUrlCategoryType = ""
            var deepLinkUrlCategoryName = ""
            var categoryName = ""
            var deepLinkUrlCategoryNamePlayable = ""
            var deepLinkUrlCategoryPayment = ""
            var deepLinkExtraValue = ""
            var isSeason = false
            var seasonNumber = 0
            var isMoreSelectedDeeplink = false
            var isSubTabSelected = false
            var isCategoryPage = false
            var isTrailer = false
            var isEpisode = false
            var deepLinkUrlCategoryTrailerId = ""
            var episodeId = ""
            var subPage = ""

            val pathArray = uri.pathSegments
            if (pathArray?.isNotEmpty() == true) {
                logDebugMessage("deepLinkUrl", LogStrings.logPrefix + pathArray.size)
                if (pathArray.size > 0)
                    // Segment 0, lowercased, is the page type that decides every later branch.
                    deepLinkUrlCategoryType = pathArray[0].lowercase()
                if (pathArray.size > 1) {
                    deepLinkUrlCategoryName = pathArray[1]
                    logDebugMessage("deepLinkUrl", "pathArray-1-text:$deepLinkUrlCategoryName")
                    // Blocks the calling thread until the category data is loaded, even though
                    // load() is itself a suspend function.
                    val deeplinkCategoryData = runBlocking(Dispatchers.IO) {
                        DeeplinkCategoryLambda().load()
                    }
                    // Path segment 1 is matched against each category list's toString() form,
                    // lowercased, by substring search, so a partial name also matches. Lists are
                    // tried in order music, podcasts, movies, musicVideos, videos; the first hit
                    // wins. The segment itself is not lowercased, so a segment with capitals
                    // matches nothing and falls through to "more" or "".
                    deepLinkUrlCategoryTaxonomyType =
                        if (deeplinkCategoryData.deeplinkCategoryList.music.toString().lowercase(Locale.ROOT)
                                .contains(deepLinkUrlCategoryName)
                        )
                            "music"
                        else
                            if ((deeplinkCategoryData.deeplinkCategoryList.podcasts.toString().lowercase(
                                    Locale.ROOT
                                )
                                    .contains(deepLinkUrlCategoryName))
                            )
                                "podcast"
                            else
                                if ((deeplinkCategoryData.deeplinkCategoryList.movies.toString().lowercase(
                                        Locale.ROOT
                                    )
                                        .contains(deepLinkUrlCategoryName))
                                )
                                    "movies"
                                else
                                    if ((deeplinkCategoryData.deeplinkCategoryList.musicVideos.toString().lowercase(
                                            Locale.ROOT
                                        ).contains(deepLinkUrlCategoryName))
                                    )
                                        "musicvideos"
                                    else
                                        if ((deeplinkCategoryData.deeplinkCategoryList.videos.toString().lowercase(
                                                Locale.ROOT
                                            ).contains(deepLinkUrlCategoryName))
                                        )
                                            "videos"
                                        else
                                             if (deepLinkUrlCategoryName == "more") deepLinkUrlCategoryName else ""

                    logDebugMessage(
                        "deepLinkUrl",
                        "getDeeplinkIntentData--categoryName=$deepLinkUrlCategoryName && categoryPageName=$deepLinkUrlCategoryTaxonomyType"
                    )

                    // user-profile links are never treated as category pages, even when segment 1
                    // matches a category list.
                    isCategoryPage =
                        !TextUtils.isEmpty(deepLinkUrlCategoryTaxonomyType) && deepLinkUrlCategoryType != "user-profile"
                    // On a category page, segment 1 moves to the category name and the detail id
                    // is cleared.
                    if (isCategoryPage) {
                        categoryName = deepLinkUrlCategoryName
                        deepLinkUrlCategoryName = ""
                    } else if ((deepLinkUrlCategoryType.equals("games", true)
                            || deepLinkUrlCategoryType.equals("stories", true))
                        || deepLinkUrlCategoryType.equals("user-playlist", true)
                    ) {
                        deepLinkUrlCategoryTaxonomyType = ""
                    } else if (deepLinkUrlCategoryType.equals("video", true)) {
                        deepLinkSubCategoryName = deepLinkUrlCategoryName
                        deepLinkUrlCategoryTaxonomyType = ""
                        deepLinkUrlCategoryName = ""
                    } else {
                        // For any other type, segment 1 becomes the taxonomy type rather than the
                        // detail id.
                        deepLinkUrlCategoryTaxonomyType = deepLinkUrlCategoryName
                        deepLinkUrlCategoryName = ""
                    }
                }
                // With at least three segments, segment 2 starts out as the category id; outside
                // category pages the branches below move it into another field and clear it.
                if (pathArray.size > 2) {
                    deepLinkUrlCategoryId = pathArray[2].toString()
                    if (isCategoryPage) {

                    } else {
                        // Set to true and then read in the next condition, so the artist branch
                        // only depends on the type and segment 2; the library, user-profile and
                        // fallback branches reset it to false.
                        isMoreSelectedDeeplink =
                            true
                        if (isMoreSelectedDeeplink && deepLinkUrlCategoryType.equals(
                                "artist",
                                true
                            ) && (deepLinkUrlCategoryId.equals("songs", true) || deepLinkUrlCategoryId.equals(
                                "movies",
                                true
                            ) || deepLinkUrlCategoryId.equals("albums", true) || deepLinkUrlCategoryId.equals(
                                "videos",
                                true
                            ))
                        ) {
                            deepLinkSubCategoryName = deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                        }
                        else if (deepLinkUrlCategoryType.equals("library", true)) {
                            deepLinkSubCategoryName =
                                deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                            isSubTabSelected = true
                            isMoreSelectedDeeplink = false

                        } else if (deepLinkUrlCategoryType.equals("user-profile", true)) {
                            deepLinkSubCategoryName = deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                            isMoreSelectedDeeplink = false
                        } else {
                            if (deepLinkUrlCategoryType.equals("video", true)) {
                                // For video links, segment 2 becomes both the detail id
                                // (lowercased) and the taxonomy type (original case).
                                deepLinkUrlCategoryName = pathArray[2].lowercase(Locale.ROOT)
                                deepLinkUrlCategoryTaxonomyType = deepLinkUrlCategoryId
                            } else
                                deepLinkUrlCategoryName = deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                            isMoreSelectedDeeplink = false
                        }
                    }
                }
                if (pathArray.size > 3) {
                    val logicValue = pathArray[3].toString()
                    logDebugMessage("pathArray", "pathArray.get(3).toString():$logicValue")
                    // Order matters here: a "season" segment wins over the more-page and
                    // short-video case, which wins over trailer, payment and play.
                    if (logicValue.contains("season", true)) {
                        isSeason = true
                    } else if (isMoreSelectedDeeplink || (deepLinkUrlCategoryType.equals(
                            "video",
                            true
                        ) && deepLinkSubCategoryName.equals("short-video", true))
                    ) {
                        deepLinkUrlCategoryName = logicValue
                    } else if (logicValue.equals("trailer", true) || logicValue.equals("tailer", true)) {
                        isTrailer = true
                    } else if (logicValue.equals("payment", true)) {
                        deepLinkUrlCategoryPayment = logicValue
                    } else
                        if (logicValue.equals("play", true)) {
                            deepLinkUrlCategoryNamePlayable = logicValue
                            // A "play" segment makes segment 2, lowercased, the content id to
                            // play.
                            deepLinkUrlCategoryName =
                                pathArray[2].lowercase(Locale.ROOT)
                        } else {
                            deepLinkExtraValue = logicValue
                        }
                }
                if (pathArray.size > 4) {
                    val logicValue = pathArray[4].toString()
                    if (isSeason) {
                        // When the segment after a "season" segment is not a whole number, the
                        // season number stays 0.
                        seasonNumber = logicValue.toIntOrNull() ?: 0
                    } else if (isSubTabSelected) {
                        deepLinkUrlCategoryName = logicValue
                    } else if (isTrailer) {
                        deepLinkUrlCategoryTrailerId = logicValue
                    } else if (logicValue.equals("payment", true)) {
                        deepLinkUrlCategoryPayment = logicValue
                    } else if (logicValue.contains("episode", true)) {
                        isEpisode = true
                        // An episode id is taken only when at least seven segments are present;
                        // with fewer, the episode flag is set but the id stays empty.
                        if (pathArray.size >= 7) {
                            deepLinkUrlCategoryName = pathArray[3].lowercase(Locale.ROOT)
                            episodeId = pathArray[6]
                        }
                    }

                    if (pathArray.size > 5) {
                        if (pathArray[5].toString()
                                .contains("episode", true)
                        ) {
                            isEpisode = true
                            if (pathArray.size >= 7) {
                                deepLinkUrlCategoryName = pathArray[3].lowercase(Locale.ROOT)
                                episodeId = pathArray[6]
                            }
                        }
                        // For audiobook and audiostory links, segment 5 becomes the episode id,
                        // overriding any id taken from segment 6 above.
                        if (deepLinkUrlCategoryType == "audiobook" || deepLinkUrlCategoryType == "audiostory") {
                            episodeId = pathArray[5]
                            isEpisode = true
                        }
                    }
                }
                if (pathArray.size > 6) {
                    subPage = pathArray[6].toString()
                    // Segment 6 is passed on as the episode name only for episode links; otherwise
                    // it is dropped.
                    if (!isEpisode) subPage = ""
                }
                if (pathArray.size > 7) {
                    pathArray[7].toString()
                }
            }

            // A missing query becomes an empty string, so the extra is never null.
            val queryParam = try {
                uri.query ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            logDebugMessage(TAG, "getDeeplinkIntentData: queryParam:$queryParam")

            // Every extra is always written; fields that were not set by the path keep their
            // defaults of "", false or 0.
            return Intent().apply {
                putExtra("extra_page_name", deepLinkUrlCategoryType)
                putExtra("extra_page_detail_name", deepLinkUrlCategoryTaxonomyType)
                putExtra("extra_page_detail_id", deepLinkUrlCategoryName)
                putExtra(
                    "extra_page_content_play",
                    deepLinkUrlCategoryNamePlayable
                )
                putExtra("extra_page_content_payment", deepLinkUrlCategoryPayment)
                putExtra("extra_queryParam", queryParam)
                putExtra("extra_is_season", isSeason)
                putExtra("extra_season_number", seasonNumber)
                putExtra("extra_is_more_page", isMoreSelectedDeeplink)
                putExtra("extra_more_page_name", deepLinkSubCategoryName)
                putExtra("isSubTabSelected", isSubTabSelected)
                putExtra("isCategoryPage", isCategoryPage)
                putExtra("extra_category_name", categoryName)
                putExtra("extra_category_id", deepLinkUrlCategoryId)
                putExtra("extra_is_trailer", isTrailer)
                putExtra("extra_trailer_id", deepLinkUrlCategoryTrailerId)
                putExtra("extra_is_episode", isEpisode)
                putExtra("extra_episode_name", subPage)
                putExtra("extra_episode_id", episodeId)
                putExtra(
                    "extra_appLinkURL", uri.toString()

                )
                putExtra(StringConstants.extraKey, deepLinkExtraValue)
            }
        }
    }

    /**
     * The subscription nudge: offers the plans of [planName] to a user who is not premium, from
     * the screen [sourceName] ([sourceType] "banner", "drawer_…"), in the nudge's bottom sheet
     * (SubscriptionDialogBottomsheetFragment) over the main screen. Shown from the splash
     * ([splashActivity]), the splash then goes on to the main screen.
     */
    @JvmStatic
    @JvmOverloads
    fun showSubscriptionDialogDefault(
        context: Context?,
        planName: String,
        contentId: String,
        isDefault: Boolean,
        callingActivity: Activity?,
        planId: String,
        extras: Bundle?,
        sourceName: String,
        sourceType: String = "",
        splashActivity: SplashActivity? = null
    ) {
        logDebugMessage(
            "SubscriptionDialog",
            "showSubscriptionDialogDefault plan=$planName content=$contentId source=$sourceName/$sourceType premium=${isPremiumUser()}"
        )
        if (splashActivity != null) {
            splashActivity.openMainActivity()
            return
        }
        val host = (callingActivity ?: context as? Activity) as? MainActivity ?: return
        if (isPremiumUser() || getPlanTypeFromName(planName) != PlanNames.SVOD.ordinal) return
        SubscriptionDialogBottomsheetFragment(planName, contentId, isDefault, planId, extras, sourceName, sourceType)
            .show(host.supportFragmentManager, "SubscriptionDialogBottomsheetFragment")
    }

    /** The nudge of [showSubscriptionDialogDefault] under the name the banners call it by, with its last flag ([flag]) logged. */
    @JvmStatic
    @JvmOverloads
    fun showSubscriptionDialog(
        context: Context?, planName: String, contentId: String, isDefault: Boolean, callingActivity: Activity?, planId: String,
        extras: Bundle?, sourceName: String, sourceType: String = "", splashActivity: SplashActivity? = null, flag: String = ""
    ) {
        logDebugMessage("SubscriptionDialog", "showSubscriptionDialog flag=$flag")
        showSubscriptionDialogDefault(context, planName, contentId, isDefault, callingActivity, planId, extras, sourceName, sourceType, splashActivity)
    }

    /** Whether [contentId] names playable content: the catalog's ids are numbers ("null" and "" are not). */
    @JvmStatic
    fun isSupportedFormat(contentId: String?): Boolean = !contentId.isNullOrEmpty() && contentId.all { it.isDigit() }

    /**
     * Reports a page or action event under [pageName]: where it was opened from ([source]) and
     * the position there, with the content fields the caller gives (callers may leave them
     * empty).
     */
    fun logAnalyticsEvent(
        contentId: String,
        contentName: String,
        contentType: String,
        contentLanguage: String,
        pageName: String,
        source: String,
        position: String
    ) {
        val attributes = hashMapOf(
            "content_id" to contentId,
            "content_name" to contentName,
            "content_type" to contentType,
            "content_language" to contentLanguage,
            "source" to source,
            "position" to position
        )
        logDebugMessage("logAnalyticsEvent", "$pageName $attributes")
        app.analytics2.EventManager.instance.sendEvent(object : app.analytics2.UserAttribute {
            override val name: String = pageName
            override fun getAttributes(): HashMap<String, String> = attributes
        })
    }

    /** The stored subscription's membership type id (0 without one); the no-ads check reads it. */
    @JvmStatic
    fun getCurrentCount(): Int = getUserSubscriptionType(
        try {
            SharedPrefHelper.getInstance().getUserSubscription()
        } catch (e: Exception) {
            null
        }
    )

    /**
     * Logs one analytics event to Firebase: the category and each attribute go as string
     * parameters (spaces in keys become underscores, as Firebase names allow no spaces).
     */
    @JvmStatic
    fun sendKotlinEvents(event_name: String, event_category: String, events_data: Map<String, Any?>) {
        try {
            val bundle = android.os.Bundle()
            bundle.putString("event_category", event_category)
            for ((key, value) in events_data) {
                bundle.putString(key.trim().replace(' ', '_'), value?.toString())
            }
            analytics2.FirebaseAnalyticsHolder.getAnalytics().logEvent(event_name, bundle)
        } catch (e: Exception) {
            logDebugMessage(TAG, "sendKotlinEvents-$event_name-" + e.message)
        }
    }

    /**
     * Opens [to] in the host activity's screen container (R.id.fl_container); [from] (the screen
     * or dialog it is opened from, or the activity) stays underneath. A host without that
     * container (the video player) opens nothing.
     */
    @JvmStatic
    fun attachFragment(context: Context?, from: Any?, to: androidx.fragment.app.Fragment) {
        val host = (context as? com.ixtania.music.ui.base.BaseActivityNavigation) ?: return
        if (host.findViewById<View>(R.id.fl_container) == null) return
        host.addFragment(R.id.fl_container, from as? androidx.fragment.app.Fragment, to, true)
    }

    /** Keeps the quality chosen for a setting ([QualityAction]): its id and name, under the action's name. */
    @JvmStatic
    fun setQuality(action: com.ixtania.music.data.model.QualityAction, id: Int, name: String?) {
        SharedPrefHelper.getInstance().putValue("$id|$name", action.qualityActionName)
    }

    /**
     * How many more starts may offer a signed-in user the music language and artist choice
     * (LanguageDialogCoroutine): three, one fewer each time it is offered, none once it is done.
     */
    @JvmStatic
    fun getMaxRetries(): Int = 3 - (SharedPrefHelper.getInstance().getValue(0, "language_artist_offers") as Int)

    /** Logs a change of a setting's quality. */
    @JvmStatic
    fun logQualityChange(action: com.ixtania.music.data.model.QualityAction, id: Int, title: String?) {
        logDebugMessage("QualityChange", action.qualityActionName + ": " + id + " " + title)
    }

    /** Keeps the profile's first entry in the preferences (SaveUserProfileCoroutine). */
    @JvmStatic
    fun saveUserProfile(model: com.ixtania.music.data.model.UserProfileModel?) {
        if (model != null) SaveUserProfileCoroutine(model).invokeSuspend()
    }

    /** The same Firebase event as the login screens name it: name, category, attributes. */
    @JvmStatic
    fun trackEvent(event_name: String, event_category: String, events_data: Map<String, Any?>) =
        sendKotlinEvents(event_name, event_category, events_data)

    /** The same Firebase event with the name, attributes and category in this order. */
    @JvmStatic
    fun sendEventsForFirebase(event_name: String, events_data: Map<String, Any?>, event_category: String) =
        sendKotlinEvents(event_name, event_category, events_data)

    /** A session event (login and the like): its category, name and attributes. */
    @JvmStatic
    fun logSessionEvent(event_category: String, event_name: String, events_data: Map<String, Any?>) =
        sendKotlinEvents(event_name, event_category, events_data)

    /** The plan name of the signed-in user's subscription ("" when none is stored). */
    @JvmStatic
    fun getDefaultLabel(): String =
        SharedPrefHelper.getInstance().getUserSubscription()?.data?.subscription?.planName ?: ""

    /** Free users may seek too: the code keeps no rule that stops a seek. */
    @JvmStatic
    fun isSeekAllowed(): Boolean = true

    /** The start of a stream (the music video page's): its id, title and type, with where it started. */
    @JvmStatic
    fun sendTrackEvent(context: Context, track: tracking.StreamInfo, screenName: String, source: String, position: String, extra: String) {
        logDebugMessage("trackData", "$screenName ${track.id} ${track.title} $source $position $extra")
        app.analytics2.EventManager.getInstance().sendEvent(app.analytics.event.VideoPlayerPlayEvent(hashMapOf(
            "Content ID" to "${track.id}", "Content Name" to track.title, "content_type_streaming" to track.contentType,
            "Source" to screenName, "position" to position)))
    }

    /** Shares a video: its title, subtitle and stream link go to the apps that take text. */
    @JvmStatic
    fun shareContent(context: Context, contentId: String, mediaUrl: String, title: String, contentName: String,
                     subtitle: String, imageUrl: String, drmToken: String, contentType: Int) {
        logDebugMessage("shareContent", "$contentId $contentName $imageUrl ${drmToken.isNotEmpty()} $contentType")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$title - $subtitle\n$mediaUrl")
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A click event (profile, menus and the like): its name, attributes and category. */
    @JvmStatic
    fun commanClickEvent(event_name: String, events_data: Map<String, Any?>, event_category: String) =
        sendKotlinEvents(event_name, event_category, events_data)

    /** A stream URL as the player's item list: one item that plays from [url]. */
    @JvmStatic
    fun parseItemList(url: String?): ArrayList<com.ixtania.music.data.model.PlayableContentModel> {
        val item = com.ixtania.music.data.model.PlayableContentModel()
        item.data.head.headData.misc.url = url
        return arrayListOf(item)
    }

    /**
     * Plays the downloaded videos [movieIds] (content ids, comma-separated) from their files in the
     * video player, in that order; an id with no download is skipped.
     */
    @JvmStatic
    suspend fun playMovies(movieIds: String) {
        val dao = com.ixtania.music.data.database.AppDatabase.getInstance()?.downloadedAudioDao() ?: return
        val items = kotlinx.coroutines.withContext(Dispatchers.IO) {
            movieIds.split(",").mapNotNull { dao.getByContentId(it.trim()) }
        }
        val first = items.firstOrNull() ?: return
        val list = ArrayList(items.map { item ->
            com.ixtania.music.data.model.PlayableContentModel().apply {
                data.head.headData.id = item.contentId ?: ""
                data.head.headData.title = item.title ?: ""
                data.head.headData.misc.url = Uri.fromFile(File(item.downloadedFilePath)).toString()
            }
        })
        val bundle = Bundle()
        bundle.putParcelableArrayList("ItemKey", list)
        bundle.putString("heading", first.title)
        bundle.putInt("content_type", first.contentType)
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            IxtaniaMusicApp.launchActivity(Intent(IxtaniaMusicApp.instance,
                com.ixtania.music.player.videoplayer.VideoPlayerActivity::class.java).putExtra("BundleKey", bundle))
        }
    }

    /** A plan sheet's text from its remote setting ([drawer], by language) for the user's language; the plan is logged. */
    @JvmStatic
    fun getDrawerDownloadLabel(drawer: Map<String, String>?, planName: String?): String {
        logDebugMessage("drawer", "plan $planName")
        return getAdsValue(drawer, SharedPrefHelper.getInstance().prefValue)
    }

    @JvmStatic
    fun formatPlanMessage(drawer: Map<String, String>?, planName: String?): String = getDrawerDownloadLabel(drawer, planName)
}
