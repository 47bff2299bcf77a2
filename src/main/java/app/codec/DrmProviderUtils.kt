/*
 * Holds stateless helpers next to a provider that hands out media DRM objects and forwards
 * component creation. The companion functions format text into a StringBuilder, write primitives
 * to a Parcel, run a zzbk build, check download items before combining them, or turn small integer
 * codes into fixed names. None of them keeps state between calls, so they can be called in any
 * order. The instance side implements Resettable and ExoMediaDrm.Provider. Its DRM factory turns
 * every construction exception into one MediaDrmException, so a single handler chooses the
 * substitute object.
 */
package app.codec

import android.media.UnsupportedSchemeException
import android.os.Parcel
import com.google.android.gms.internal.mlkit_common.zzbk
import com.google.android.gms.internal.mlkit_common.zzbo
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import g3.DownloadMediaItem
import j3.Logger
import jc.Task
import jc.TaskResult
import jc.TaskUtils
import kotlin.jvm.internal.Intrinsics
import uc.ModelOptions
import uc.Resettable
import w3.DummyExoMediaDrm
import w3.ExoMediaDrm
import w3.FrameworkMediaDrm
import w3.MediaDrmException
import java.util.UUID

/**
 * Has no fields, so every instance behaves the same. The two overrides only forward their argument
 * and never use the companion helpers.
 */
class DrmProviderUtils : Resettable, ExoMediaDrm.Provider{
    companion object {
        /**
         * Checks the items before building anything. The first item with a null
         * playbackConfiguration ends the loop and yields a failed result wrapping
         * UnsupportedOperationException, and TaskUtils.ofList is never called. For example, with
         * [a with config, b without, c with], b causes the failure and c is never looked at. An
         * empty list passes the loop and goes straight to TaskUtils.ofList.
         */
        @JvmStatic
        fun combineResults(taskList: List<DownloadMediaItem>): Task<*> {
            for (task in taskList) {
                if (task.playbackConfiguration == null) {
                    return TaskResult.Failure(UnsupportedOperationException())
                }
            }
            // Reached only when every item has a configuration; the same list is passed on
            // unfiltered.
            return TaskUtils.ofList(taskList)
        }



        /**
         * Uses a new zzbk on every call, so calls never share a builder. The value is handed to
         * zza before the result is taken from zzb.
         */
        @JvmStatic
        fun buildMetric(value: Int): zzbo {
            val metricBuilder = zzbk()
            metricBuilder.zza(value)
            return metricBuilder.zzb()
        }



        /**
         * Appends prefix, first, delimiter, second and suffix in that exact order and adds no
         * separators of its own; the ints are written in decimal. Example: ("w=", 3, ",h=", 4,
         * ";") gives "w=3,h=4;".
         */
        @JvmStatic
        fun joinWithValues(
            prefix: String,
            first: Int,
            delimiter: String,
            second: Int,
            suffix: String
        ): String {
            return StringBuilder(prefix)
                .append(first)
                .append(delimiter)
                .append(second)
                .append(suffix)
                .toString()
        }

        /**
         * Produces the same text as s1 + s2; for example, ("ab", "cd") returns "abcd".
         */
        @JvmStatic
        fun concatStrings(s1: String, s2: String): String {
            return StringBuilder(s1).append(s2).toString()
        }

        // Throws a NullPointerException naming the expression when key is null
        @JvmStatic
        fun newCheckedBuilder(key: String?, region: String, text: String): StringBuilder {
            // region is only the name used in the exception message, and key is never appended, so
            // the returned builder holds just text. A null key stops the call before any builder
            // is made.
            Intrinsics.checkNotNullExpressionValue(key, region)
            val builder: StringBuilder = StringBuilder(text)
            return builder
        }

        /**
         * Writes flags and then capacity back to back with nothing between them. The reading side
         * has to call readInt before readLong; reading them in the other order would pair the
         * values with the wrong bytes.
         */
        @JvmStatic
        fun writeIntAndLong(dest: Parcel, flags: Int, capacity: Long) {
            dest.writeInt(flags)
            dest.writeLong(capacity)
        }


        /**
         * Appends to the caller's builder in place and returns the whole builder content, not only
         * the new part. A null suffix goes through StringBuilder.append(String), which writes the
         * text null. For a builder holding "n=", value 5 and a null suffix, the result is
         * "n=5null".
         */
        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }






        /**
         * Changes the caller's builder in place and returns nothing, so callers read the result
         * from the builder they passed. For example, "a", "b", "c" on an empty builder leaves
         * "abc".
         */
        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String, second: String, third: String) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        /**
         * Maps codes 1 through 136 one to one onto fixed event names. Every other value, including
         * 0 and negatives, returns the four-letter text null rather than a null reference, so a
         * null check cannot detect an unknown code. Names keep their mixed casing exactly as
         * written, so comparisons must use the same spelling. For example, 64 gives HEARTBEAT and
         * 126 gives UserRedirect.
         */
        @JvmStatic
        fun eventTypeName(event: Int): String {
            // Each branch returns at once, so exactly one name comes out per call and no branch
            // falls through to the next.
            when (event) {
                1 ->
                    return "USERATTRIBUTE"

                2 ->
                    return "LOGIN"

                3 ->
                    return "LOGOUT"

                4 ->
                    return "LOGO"

                5 ->
                    return "SOCIAL_LOGIN"

                6 ->
                    return "AF_INVITE"

                7 ->
                    return "APP_LAUNCH"

                8 ->
                    return "REGISTER"

                9 ->
                    return "LANGUAGE_SELECTED"

                10 ->
                    return "LANGUAGE_CHANGED"

                11 ->
                    return "THREE_DOTS_CLIKED"

                12 ->
                    return "BUCKET_SWIPED"

                13 ->
                    return "ADDED_TO_PLAYLIST"

                14 ->
                    return "RECENT_SEARCH_CLEAR_TAPPED_ENAME"

                15 ->
                    return "RECENT_SEARCH_SELECTED_ENAME"

                16 ->
                    return "CLICKED_SEARCH_ENAME"

                17 ->
                    return "ADDED_TO_WATCHLIST"

                18 ->
                    return "CREATED_PLAYLIST"

                19 ->
                    return "API_PERFORMANCE"

                20 ->
                    return "ARTWORK_TAPPED"

                21 ->
                    return "OFFLINED_SONG"

                22 ->
                    return "FAVOURITED"

                23 ->
                    return "CATEGORY_CLICKED"

                24 ->
                    return "CATEGORY_SEARCH"

                25 ->
                    return "APP_LANGUAGE_SELECTED"

                26 ->
                    return "MOVIES_LANGUAGE_SELECTED"

                27 ->
                    return "MOVIES_GENRE_SELECTED"

                28 ->
                    return "LOGIN_EMAIL_CLICKED"

                29 ->
                    return "LOGIN_EMAIL_FILLED"

                30 ->
                    return "LOGIN_OTP"

                31 ->
                    return "LOGIN_OTP_PAGE_LOAD_SUCCESS"

                32 ->
                    return "LOGIN_SUCCESS"

                33 ->
                    return "REGISTER_SUCCESS"

                34 ->
                    return "LOGIN_OTP_RESEND"

                35 ->
                    return "LOGIN_ERROR"

                36 ->
                    return "LOGIN_MOBILE_CLICKED"

                37 ->
                    return "LOGIN_MOBILE_NUMBER_FILLED"

                38 ->
                    return "LOGIN_MOBILE_NUMBER_COUNTRY_CODE"

                39 ->
                    return "MORE_CLICKED"

                40 ->
                    return "PAGE_SCROLLED"

                41 ->
                    return "PAGE_VIEW"

                42 ->
                    return "NPAY_PAGE_VIEW"

                43 ->
                    return "PAYMENT_SUCCESS"

                44 ->
                    return "PAYMENT_FAIL"

                45 ->
                    return "NPAY_PLAN_SELECT"

                46 ->
                    return "NPAY_DORTARIX_SDK_INVOKE"

                47 ->
                    return "PROFILE_CLICKED"

                48 ->
                    return "RATING_POP_UP"

                49 ->
                    return "REMOVED_FROM_WATCHLIST"

                50 ->
                    return "RENT_BACK_FROM_RENT_PAGE"

                51 ->
                    return "RENT_FAIL"

                52 ->
                    return "RENT_OPEN_RENT_PAGE"

                53 ->
                    return "RENT_PAYMENT_OPTION"

                54 ->
                    return "CAST_CONTENT"

                55 ->
                    return "TOAST_MESSAGE"

                56 ->
                    return "SEARCH_TEXTBOX_TAPPED"

                57 ->
                    return "SEARCH_RESULT_FILTER"

                58 ->
                    return "SESSION_END"

                59 ->
                    return "SESSION_START"

                60 ->
                    return "SDPCallback"

                61 ->
                    return "FomoView"

                62 ->
                    return "FomoClick"

                63 ->
                    return "SKIP"

                64 ->
                    return "HEARTBEAT"

                65 ->
                    return "STREAM_FAILED"

                66 ->
                    return "TAPPED_TNC_CONTINUE"

                67 ->
                    return "VIDEO_PLAYER_PAUSE"

                68 ->
                    return "VIDEO_PLAYER_PLAY"

                69 ->
                    return "VIDEO_PLAYER_SKIP_INTRO"

                70 ->
                    return "VIDEO_PLAYER_SKIP_FORWARD"

                71 ->
                    return "VIDEO_PLAYER_SKIP_BACKWARD"

                72 ->
                    return "VIDEO_PLAYER_AUDIO_ACTION"

                73 ->
                    return "VIDEO_PLAYER_BRIGHTNESS_ACTION"

                74 ->
                    return "VIDEO_PLAYER_AUDIO_LANGUAGE_SELECTED"

                75 ->
                    return "VIDEO_PLAYER_SUBTITLE_SELECTED"

                76 ->
                    return "VIDEO_PLAYER_VIDEO_QUALITY_SELECTED"

                77 ->
                    return "VIDEO_PLAYER_LOCK_TAPPED"

                78 ->
                    return "VIDEO_PLAYER_BACK_TAPPED"

                79 ->
                    return "VIDEO_PLAYER_ACTIONS"

                80 ->
                    return "WEB_VIEW_PERFORMANCE"

                81 ->
                    return "AUTOCOMPLETE_RESULTS"

                82 ->
                    return "VOICE_TAP"

                83 ->
                    return "SUBTITLE_SETTING_CLICKED"

                84 ->
                    return "AUDIO_PLAYER_PAUSE"

                85 ->
                    return "AUDIO_PLAYER_PLAY"

                86 ->
                    return "AUDIO_PLAYER_SKIP_FORWARD"

                87 ->
                    return "AUDIO_PLAYER_SKIP_BACKWARD"

                88 ->
                    return "AUDIO_PLAYER_AUDIO_ACTION"

                89 ->
                    return "AUDIO_PLAYER_QUALITY_SELECTED"

                90 ->
                    return "AUDIO_PLAYER_BACK_TAPPED"

                91 ->
                    return "BACKGROUND_ACTIVITY"

                92 ->
                    return "STORY"

                93 ->
                    return "COLLECTION"

                94 ->
                    return "LIVE_CONCERT"

                95 ->
                    return "STREAM"

                96 ->
                    return "STREAM_START"

                97 ->
                    return "STREAM_TRIGGER"

                98 ->
                    return "STORY_PAGE_VIEWED"

                99 ->
                    return "STORY_PAGE_CTA_CLICKED"

                100 ->
                    return "PROGRESSIVE_SURVEY_VIEW"

                101 ->
                    return "REMIND_CONCERT"

                102 ->
                    return "PROGRESSIVE_SURVEY_TAPPED"

                103 ->
                    return "COINS_EARN"

                104 ->
                    return "COINS_REDEEM"

                105 ->
                    return "SUBSCRIPTION_POPUP"

                106 ->
                    return "SUBSCRIPTION_SUCCESSFUL"

                107 ->
                    return "SUBSCRIPTION_FAILED"

                108 ->
                    return "RENT_FAILED"

                109 ->
                    return "SUBSCRIPTION_PLAN_PAGE_OPEN"

                110 ->
                    return "PLAYLIST_DELETED"

                111 ->
                    return "GAME_TRIGGER"

                112 ->
                    return "GAME_START"

                113 ->
                    return "GAME_EXIT"

                114 ->
                    return "TYPENudgeDrawerView"

                115 ->
                    return "TYPENudgeBannerView"

                116 ->
                    return "NudgeDrawerClick"

                117 ->
                    return "NudgeBannerClick"

                118 ->
                    return "NudgeDrawerDismiss"

                119 ->
                    return "BannerClick"

                120 ->
                    return "EventClick"

                121 ->
                    return "EventView"

                122 ->
                    return "EventDismiss"

                123 ->
                    return "Hero_card_viewed"

                124 ->
                    return "AUTO_APP_LANGUAGE"

                125 ->
                    return "LOGIN_AUTO_SKIP"

                126 ->
                    return "UserRedirect"

                127 ->
                    return "force_update_drawer_view"

                128 ->
                    return "force_update_drawer_click"

                129 ->
                    return "PAGE_REFRESH_INITIATED"

                130 ->
                    return "COACH_MARK_VIEWED"

                131 ->
                    return "WATCH_ON_TV_CLICKED"

                132 ->
                    return "TV_LOGIN_ATTEMPT"

                133 ->
                    return "SHORTS_PLAYER_PLAY"

                134 ->
                    return "SHORTS_ADDED_TO_WATCHLIST"

                135 ->
                    return "MINIS_SHARED"

                // 136 is the highest mapped code; 137 and above reach the else branch.
                136 ->
                    return "PLAYER_TOGGLED"

                else -> return "null"
            }
        }

        /**
         * Maps 1 through 8 to state names and anything else to the text null. OPENING and CLOSED
         * also appear in playerStateName under different codes (4 and 6 here, 2 and 5 there), so a
         * code must be passed to the function of its own kind.
         */
        @JvmStatic
        fun sessionStateName(state: Int): String {
            when (state) {
                1 ->
                    return "UNINITIALIZED"

                2 ->
                    return "INITIALIZED"

                3 ->
                    return "GET_SURFACE"

                4 ->
                    return "OPENING"

                5 ->
                    return "OPENED"

                6 ->
                    return "CLOSED"

                7 ->
                    return "RELEASING"

                8 ->
                    return "RELEASED"

                else -> return "null"
            }
        }

        /**
         * Maps 1 through 5 to names and everything else to the text null. For example, 3 gives
         * OPEN here, while sessionStateName(3) gives GET_SURFACE.
         */
        @JvmStatic
        fun playerStateName(state: Int): String {
            when (state) {
                1 ->
                    return "PENDING_OPEN"

                2 ->
                    return "OPENING"

                3 ->
                    return "OPEN"

                4 ->
                    return "CLOSING"

                5 ->
                    return "CLOSED"

                else -> return "null"
            }
        }

    }


    /**
     * Forwards options unchanged to FirebaseInstallationsRegistrar.a and returns its result as is,
     * adding no checks around the call.
     */
    override fun createComponent(options: ModelOptions): Any {
        return FirebaseInstallationsRegistrar.a(options)
    }

    // Falls back to a dummy DRM when the framework DRM cannot be created
    override fun createMediaDrm(uuid: UUID?): ExoMediaDrm? {
        // The inner catches wrap UnsupportedSchemeException, and any other Exception from the
        // FrameworkMediaDrm constructor, in a new MediaDrmException. That includes a
        // MediaDrmException, which gets wrapped again. This makes the outer catch the single
        // fallback point. Throwables that are not Exceptions are not caught and leave the method.
        try {
            try {
                return FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw MediaDrmException(e)
            } catch (e: Exception) {
                throw MediaDrmException(e)
            }
        } catch (e: MediaDrmException) {
            // The uuid is joined into the message by string concatenation, so a null uuid shows as
            // the text null.
            Logger.d(
                "FrameworkMediaDrm",
                "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + "."
            )
            // Returned in place of null, so the method never returns null even though its return
            // type allows it.
            return DummyExoMediaDrm()
        }
    }

}
