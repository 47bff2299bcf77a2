/*
 * Keeps a second pool of string constants as mutable static fields on a singleton, with no
 * behaviour of its own. Readers take values by field name, and any assignment through a field is
 * seen by every later reader in the process. Several entries are format or pattern templates whose
 * placeholders are filled by the code that uses them, so their slot counts and order matter to
 * those callers.
 */
package com.newrelic.agent.android.instrumentation.io.SzCc

object RbWLiqqrgqQ {
    @JvmField var AbCELvTZxEsQz = "android_mparticle"
    @JvmField var BGmjdk = "zze"
    @JvmField var EpkZCLsxxGW = "enhanced_user_id"
    @JvmField var HUGTsBwajDivj = "error"
    @JvmField var HpyhpOBlmWPi = "jvmMetadataVersion"
    @JvmField var IKp = "SignalGeneratorImpl.getConfiguredCriticalUserJourney"
    @JvmField var JgThK = ", tvod="
    @JvmField var KYGHkDsc = "integrity_detect"
    @JvmField var LQFrQHAoh = "ud"
    @JvmField var LWWYCfeOMUZgLfb = "PROVIDER_MASTERCARD"
    @JvmField var Noj = "pcbc"
    /**
     * Has two %s slots filled in order by String.format, and passing fewer arguments throws
     * MissingFormatArgumentException.
     */
    @JvmField var OJgBOxBQWEo = "[Instance: %s] %s"
    @JvmField var ONJuGJJ = "context"
    @JvmField var OQoEpbnACYg = "cursorFactory"
    @JvmField var OzjOpeML = "this as java.lang.String).toUpperCase(Locale.ROOT)"
    @JvmField var PKXb = "view"
    @JvmField var PLUF = ", type="
    @JvmField var TbIb = ", useVideoElementMock="
    /**
     * A long run of decimal digits kept as text; nothing here parses it, so any numeric conversion
     * happens in the code that reads it.
     */
    @JvmField var WRKjBU = "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643"
    @JvmField var YbZ = "database"
    @JvmField var ZMeVA = "Source"
    /**
     * Has one %s slot for String.format.
     */
    @JvmField var ZmWvKeCK = "Unable to create call adapter for %s"
    @JvmField var aXyAsX = "AES256_GCM_SIV_RAW"
    @JvmField var bXZIDBgDSdtLOWS = "EVENT"
    @JvmField var cABMMGU = "kProperty0"
    @JvmField var eKcAEekW = "TAG"
    @JvmField var fFfIF = "bookmark/type"
    @JvmField var ffCvzAWISJmJAgX = "provider"
    /**
     * Ends with ": " so a message is appended after it.
     */
    @JvmField var iACHJ = "SharedPrefsStore.applyOrCommitEditor(SharedPreferences.Editor): "
    @JvmField var jJORmg = ""
    @JvmField var jNrEspTz = "constructorDescriptor"
    @JvmField var kBkplQRbJYlw = ""
    @JvmField var kRpe = "Content ID"
    /**
     * The escaped dollar keeps `$countryCode` as literal text.
     */
    @JvmField var kvadhfjV = "\$countryCode"
    @JvmField var mdZrwoJ = "database is not initialized even though it is open"
    @JvmField var nUh = "java.lang.Byte"
    /**
     * A GLSL ES 3.00 vertex shader template; both %s slots should get the same varying name,
     * because one declares the output and the other assigns it. The "#version" directive must stay
     * on the first line for the shader compiler to accept the source.
     */
    @JvmField var pAPeAYWZFDF = "#version 300 es\nin vec4 aPosition;\nin vec4 aTextureCoord;\nuniform mat4 uTexMatrix;\nout vec2 %s;\nvoid main() {\n  gl_Position = aPosition;\n  %s = (uTexMatrix * aTextureCoord).xy;\n}\n"
    @JvmField var pyGFdrXsZsA = "TEXT"
    @JvmField var qyoHeUFyASntCuL = "null cannot be cast to non-null type com.ixtania.music.utils.preference.SharedPrefHelper"
    /**
     * The escaped dollar keeps `$minimisedMediaDimension` as literal text.
     */
    @JvmField var sBdRzdDRUm = "\$minimisedMediaDimension"
    @JvmField var shXyrVEUTtbd = "_s"
    @JvmField var stkaNLImxMCr = "onRemoved pos - "
    @JvmField var tAId = "GPSInfoIFDPointer"
    @JvmField var tgcBkti = "gads:nonagon:replace_no_ad_config_with_no_fill"
    @JvmField var tnTDtZnPGR = " tmpDetached"
    @JvmField var tshzkjgzf = "out"
    @JvmField var uhGJHYGZDhoUjY = "_pc"
    @JvmField var uwYHKqQtsKlC = "DESTROYED"
    @JvmField var xjjJhegZtwd = "result"
    @JvmField var ysLBOeXNe = "parcel"
    @JvmField var yzDlOBGrANoD = "chart_listing_screen"
    @JvmField var zIxLbtpFjMTNM = "callback_intent"
    /**
     * A regex template with four %s slots filled before compiling; the ^ and the escaped $ anchor
     * it so only a whole path matches, not a substring.
     */
    @JvmField var zqHBWOqcMpvhOjP = "^projects/%s/locations/%s/keyRings/%s/cryptoKeys/%s\$"
    @JvmField var ztlzDMjbyUsgC = "actor"
}
