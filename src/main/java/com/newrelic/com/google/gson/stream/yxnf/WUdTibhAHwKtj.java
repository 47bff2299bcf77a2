/*
 * Holds unrelated string values in public static fields that are not final, so any code may
 * replace one at run time.
 */
package com.newrelic.com.google.gson.stream.yxnf;

public class WUdTibhAHwKtj {
    public static String CMhehZoOb = "rc";
    public static String CgMbrLMF = "com.google.android.gms.cast.metadata.RELEASE_DATE";
    /**
     * Holds the same value as NnaziLtdrbJVsUo. Equal string literals are interned, so the two
     * fields start as the same object, and == holds between them until one is reassigned.
     */
    public static String CwtqEaANjyHw = "name";
    public static String GryzNLCzV = "<set-?>";
    public static String HXUmCLDxtAiibQH = "bcae2174a194d68da4893eea9458ed43";
    public static String HyNZumgKM = "action";
    public static String JwuQYN = "both";
    public static String KEZyrJI = "ab_nc";
    public static String KZKo = "os";
    /**
     * Starts with ')' and ends with '(', so placed between two values it closes one bracketed part
     * and opens the next.
     */
    public static String KoMjPXowo = ") Child Non Config (";
    /**
     * Equal to ImageViewAccessibility.crashlyticsTag, and as an interned literal it is the same
     * object at start.
     */
    public static String NVCDwurhWBHZTne = "FirebaseCrashlytics";
    public static String NnaziLtdrbJVsUo = "name";
    public static String PDcFMUglKVc = "The controller is not connected. Ignoring setPlaylistMetadata().";
    public static String PJcUwpStLqGk = "homescreen_banner_ads";
    public static String QSjFZT = ":";
    public static String QbewGovSYyRfJwk = "SM-G935P";
    public static String QeyGueawLGxVDx = "<state>";
    public static String QnH = "gads:adapter_initialization:timeout";
    public static String QzAzLLBSAz = "videoQuality";
    public static String RwnSdJSmDgf = "0";
    public static String SXPpLmQWMQ = "].slidftxt: ";
    public static String ScaQjRA = "isSealed";
    public static String Suzfc = "SubripParser";
    public static String TWMDLs = "layout/row_itype_21_0";
    /**
     * A standard JCA Mac algorithm name, so Mac.getInstance accepts it.
     */
    public static String UqcHSjYtIIKt = "HMACSHA224";
    public static String aoUglmTVvW = "productLogo";
    public static String bvaNobRIDemUs = "00:00";
    public static String clkOUHLkcv = ".googleadservices.com";
    public static String epRns = "redirectToDetailPage";
    public static String fmjIBtfVuiVf = "reason.size() > 123: ";
    public static String gHRQsi = "NFC";
    public static String hjzjraIp = "Missing required view with ID: ";
    public static String iBFSpJsPm = "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    public static String iiFJmnobyWkjR = "Q350";
    public static String jBBxDiLMEzxph = "}";
    public static String kBIrNcZxagu = "DISABLED";
    public static String lHIkxOJePO = ".ae";
    public static String liBNQtUEvmH = "tvshow";
    public static String mQZHrQbgnTIhsrW = "s";
    public static String mbQGNEE = "Source Name";
    public static String mcuYRdxfD = "appVersion";
    public static String nBK = "db";
    public static String nNxYKENjKJuWgT = "6CWPidOWJZFxRWI8V7yi3OiMbOhIWZX/jTayTGRwqCM0W8dtKHQOPe60TuQicfhG";
    /**
     * Opens with ", " and ends with '=', so placed after one value it introduces the expected one,
     * e.g. "got=1" plus this plus "2" gives "got=1, expected=2".
     */
    public static String nbOOf = ", expected=";
    public static String oBhvW = "minPct:   ";
    public static String siXVKqyCzufvqiu = "Video Ended";
    public static String tVSPiUKrGY = "phoneNumber";
    /**
     * Ends with "(newUser=" and leaves a parenthesis open for a later piece to close.
     */
    public static String xMshk = "SocialLoginData(newUser=";
}
