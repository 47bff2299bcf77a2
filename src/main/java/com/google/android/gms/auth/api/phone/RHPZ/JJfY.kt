/*
 * Singleton holding named text values as mutable properties, so a read gives the current value,
 * and any code may reassign one, changing what every later reader sees.
 */
package com.google.android.gms.auth.api.phone.RHPZ

object JJfY {
    var HZubYLqQ = ", misc="
     var XumC = "version"
     var TuZpEZjksYulB = ", sdkVersion="
     var unbLViO = "toxicityDetectionCreateEvent"
     var vbqncuhnD = "application/x-media3-cues"

     var ypnJK = "BluetoothDevice-11"

     @JvmField var AHddgOnBtBevWar = "StreamingFormatChecker"
     var TwOUGVrrGjnh = "TYPE_PRODUCT"
     var OifHFZmtOZH = "adFieldEnifd"

    var kcRhJ = ""
     var ccDDmyKv = " setTextAction() : Not a SetTextAction, "
     var YCLIfNbkltKT = "Marking event as real-time"
     var QjiQdOweL = ".withPadChar('"
     var sPXIsjG = "statement"
     var rwefxeFsYuiCLda = "isFromVerticalPlayer"
     var gwlaUTtP = "screen_name"
     var IzjON = "Pending request should not be null"
     @JvmField var bCMPUz = "pNudity"
     /**
      * The escaped dollar makes the stored text the literal this$0, not a string template.
      */
     var ocBQuScDC = "this\$0"
     var MgTfwOjjELi = "NO_THREAD_ELEMENTS"
     var DETQACtD = "cast"
     var EBd = ":"
     var RFD = "Content-Disposition"
     var qKMFHEGAJnqrv = "down"
     var artJIzQ = "remindTomorrowAt"
     var gwzduw = "getString(R.string.login_str_56)"
     var xuwkZPpyMjhD = "player"
     var EPdGGSOHF = "seqno"
     var oKHnokKiov = "strings"
     var lmttf = "memberKind"
     var otah = "context"
     var YmZNiuoSXOwoWE = "<this>"

    var zpklfdolPKajq = "SaveBehind"
     var MdpmqLAB = "e"
     var tqozLoFdMNHqvj = "gads:pact_active_exp_id:enabled"

    var jSjeIOH = "queue"

    var tULrlK = "null cannot be cast to non-null type org.jetbrains.kotlin.types.SimpleType"

    var KLLsiUhVf = "activity"

    /**
     * Stored as text, so any numeric use needs parsing first.
     */
    var EMJzdKbPvfbaVQy = "2300"

    var vcPzpEpnLzSmCg = "zzf"
}
