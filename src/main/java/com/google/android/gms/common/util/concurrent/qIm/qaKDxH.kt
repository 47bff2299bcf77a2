/*
 * Singleton of mutable text properties; each read returns the current value, and a reassignment
 * anywhere is seen by all later readers.
 */
package com.google.android.gms.common.util.concurrent.qIm

object qaKDxH {

     var CsbGdXjjDxkBL = ".html"

     /**
      * The escaped dollar stores the literal text this$0.
      */
     var Gnt = "this\$0"

     var TtUlOyX = ", episodeCount="

     var iWlJBUVjr = "response"

     var wVXZixVWTMTH = "null cannot be cast to non-null type com.ixtania.music.utils.preference.SharedPrefHelper"

     var FVbm = "exception"

     /**
      * Holds a single double-quote character.
      */
     var HhYxIqEohn = "\""

     var IVTnrHq = "1"

     var ImrnxSJHN = "video/webm"

     var JBeJpalNnWcjNw = "sdk_crashed"

     /**
      * Same text as poJXnD but a separate property, so reassigning one leaves the other unchanged.
      */
     var JXoDB = "state"

     var JakxkZYMkxofpYG = ""
     var QGihV = "INTEGER"
     var QdnU = "initialise_dortarix_webview"
     var RvY = "_extras"
     var SQr = "Action[browser]: empty url."

     /**
      * Digits kept as text, so numeric use needs parsing.
      */
     var SqiBQtm = "22"

     var UdoPdkMhYgRqw = ", id="
     var XPaiTjr = "node_id"

     var YFxhZfEueecx = "gads:ads_service:enabled"

     var acgLmSQ = "RemoteException when sending get token and account info user response"

     var aqo = "endpointSBX"

    var KWva = "fire-count"

     var NvieRpOpVRKoxB = "zzg"

     var aappPvEIP = "unknown hash type; must be SHA256, SHA384 or SHA512"

     var htWAoaicDCyKiXe = "of(\"x\", \"y\")"

     var mPbO = "unknown"

     var mqncWL = "gads:predictive_prefetch_from_cld:enabled"

     var pVeNU = "OPTIONAL_MODULE_SMART_REPLY_CREATE"

     var poJXnD = "state"

     var sfQL = "view"

     /**
      * The sixteen lowercase hex digits in order, so index n holds the digit for value n; for
      * example, index 11 is b.
      */
     var tqaUdW = "0123456789abcdef"

     var uWbHb = "nativeThreads"

     var ufwjfNlyxLmU = "af_search"

     var wydGodbUUxyre = "Loaded cached settings: "

     var AiOKBhcoM = "region"

     var GIP = "SearchView.SavedState{"

     /**
      * The escaped dollar stores the literal $category rather than a string template.
      */
     var GcXrqa = "\$category"

     var GlIRSznC = "JsonWriter is closed."

     var SseZvgxAZqH = "appVersion"

     var iwG = "Resource is compressed: "

     var lMlYu = " ("

     var lqftOxT = "Missing catalogue_name."

     var ohzNI = "coinCount"

     var qkYC = "userId"
}
