/*
 * Holds a flat pool of string constants with no methods or logic, so other code reads each value
 * by its field name. Each field is a `var` marked @JvmField, so Java code sees it as a public
 * static field that is not final. Any caller can reassign it, and every later reader then gets the
 * new value. The values mix key names, class names, message fragments and parts of formatted text.
 */
package com.newrelic.agent.android.api.v2.xXH

object rcPGkZULVzPPs {
    @JvmField var zxBH = "messageType"
    @JvmField var ATuMxpOcVOF = "child_item"
    @JvmField var AlKVeTrNh = "countryCode"
    /**
     * Starts with a space and ends with a colon, so it is meant to be joined between a label and a
     * number; changing the spacing changes the joined output.
     */
    @JvmField var AronV = " diffInMillies:"
    @JvmField var AzskbBk = "#007 Could not call remote method."
    @JvmField var BPZih = "iball8735_9806"
    /**
     * Starts with a comma and ends with "=", matching a key=value list where the value is appended
     * straight after.
     */
    @JvmField var CHGLXyqqYBi = ", duration="
    @JvmField var DOHANaV = "writer"
    @JvmField var EEWzcqS = "url"
    @JvmField var EaWmHDzVaBcUYZk = "seasonList.iterator()"
    @JvmField var FIfbqNAgdYAPrxt = "null cannot be cast to non-null type com.ixtania.music.ui.main.view.activity.MainActivity"
    @JvmField var GCH = ""
    @JvmField var HbVnkicDrB = ""
    @JvmField var JbnjCDzCkqBRq = "TH"
    @JvmField var JjtRnelbmb = "MobileOTPVarifyActivity"
    @JvmField var LgCuuLpnFcaYds = "stories"
    @JvmField var OkpdhlI = "view"
    @JvmField var OsUFhTLlZ = "zzB"
    @JvmField var PECsqVxpb = "2"
    @JvmField var PPZLSeFoRib = "isOriginal"
    @JvmField var QUUrmwyl = "canHandleCodeInApp"
    @JvmField var QnWUTGaQ = "<state>"
    @JvmField var RInmlskl = "Setting current screen to name, class"
    @JvmField var RqXi = "bottom"
    @JvmField var RvJ = "inflater"
    @JvmField var UmXzJROx = "Invalid key size"
    @JvmField var WMngqy = "getString(R.string.toast_message_5)"
    @JvmField var WqUJhbnDIeMG = "is_deferred"
    @JvmField var ZDACvX = "; skipping..."
    @JvmField var ZpbqnnIXhuKR = "timestamp"
    @JvmField var aWwGvYNeKLXJOHB = "endTimeMillis"
    @JvmField var agTKDmImu = "analytics_event_name_to_parameters_map"
    @JvmField var cQYPHClJhpNX = "innerError"
    @JvmField var cpHsHfrZv = "metadata"
    @JvmField var eqpAw = "saveAllState: adding back stack #"
    @JvmField var erufnKF = "context"
    @JvmField var gvRSaE = ", currentLiveOffsetMs="
    @JvmField var iIR = "manifest.json"
    /**
     * The backslash escapes Kotlin string templates, so the stored text is the literal `this$0`
     * with no substitution.
     */
    @JvmField var jEDClazNHp = "this\$0"
    @JvmField var lDnPGmveu = "21"
    /**
     * Starts with a comma and a quoted key followed by a colon, so it is spliced into JSON text
     * after an earlier member, and the value must follow directly.
     */
    @JvmField var loOfOwVm = ",\"Range-Start\":"
    @JvmField var muEBFdReRc = "android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT"
    @JvmField var oaJgXs = "Element index "
    @JvmField var oeUqlGalDHcAQ = "TRUEPROFILE_SIGNATURE_ALGORITHM"
    /**
     * The escaped dollar keeps `$permission` as literal text rather than a template reference.
     */
    @JvmField var otbCNLdk = "\$permission"
    @JvmField var pIQE = "toSafe"
    @JvmField var pTehrRGuSQKpR = "mode"
    @JvmField var sNZQbEPieziIr = "Guideline"
    @JvmField var sfFDmMBGIYXzAP = "DebugGestureViewWrapper"
    @JvmField var stksprSEn = "YResolution"
    @JvmField var tXThagu = "null cannot be cast to non-null type android.view.View"
    @JvmField var trrIUv = "Email"
    @JvmField var xCtDFydm = "device_auth"
    @JvmField var zGh = "call"
}
