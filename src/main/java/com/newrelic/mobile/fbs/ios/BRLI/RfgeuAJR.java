/*
 * Holds a further set of string values in non-final public static fields. Several equal values in
 * the other constant classes, such as carrier, action, zzf and the missing-view message, and as
 * interned literals they start as the same objects.
 */
package com.newrelic.mobile.fbs.ios.BRLI;

public class RfgeuAJR {
    /**
     * A format string: String.format(this, 3) gives "onSessionSuspended with reason = 3", while a
     * non-integer argument makes %d throw IllegalFormatConversionException.
     */
    public static String ALjbkefZqDoyY = "onSessionSuspended with reason = %d";
    public static String ASICkNm = "Missing required view with ID: ";
    public static String AcI = "timeout_ms";
    public static String DINkko = "RUNNING";
    public static String HSVzzbogs = "dollarinferior";
    public static String HiuyrASDtaulxBD = "21.1.2";
    public static String IKDtDYJUL = "Action";
    public static String ISxasxprOpMzIu = "source";
    /**
     * Ends with an open parenthesis, as gZoTwnRCQZRnKn does after its " (", so each leaves closing
     * to a later piece.
     */
    public static String JhPsBMvXiUZILUx = "The auto-size step granularity (";
    public static String Llhrle = ", v=";
    public static String MaGjaJMKqAmNNKE = "Track2";
    public static String RPC = "action";
    public static String RuwwVFdDDvRLvw = "Unexpected lacing value: 2";
    public static String RvJiwmaiNOhjXr = "zzc";
    public static String TRIkJgJ = "javascript";
    public static String TZDGvzR = ", sessionId=";
    public static String WEeZiMMBizQ = "device";
    public static String XBm = "body";
    public static String XbWCNtAuum = ", action=";
    public static String aStVIe = "SAMPLE-AES-CENC";
    /**
     * Begins with a space, so it reads correctly only when appended straight after a name.
     */
    public static String bhYsUNE = " neither field nor method";
    public static String duBLmygEp = "55555";
    public static String fOOmdIF = "key";
    public static String fzkMZDU = "DoubleClick";
    public static String gZoTwnRCQZRnKn = " (sequence number ";
    public static String mhXBLCTDmqr = "payload";
    public static String mppwBhCUBHrBM = "use_case";
    public static String myfdXAbeaGfBc = "zzi";
    public static String nYxSHmzQX = "decodedEncryptionKey";
    public static String oFqZNAf = "zzf";
    public static String oMyJTFS = "updateProfile tvCoinCount 3 login:";
    public static String sBnMiLBEbQqXzW = "included_filters";
    /**
     * Ends with '/', so a segment appended to it becomes the next path part: plus "x" it gives
     * "Mobile/App/x".
     */
    public static String sCH = "Mobile/App/";
    public static String sfaBF = "com.facebook.AuthenticationManager.CachedAuthenticationToken";
    public static String txNB = "identifier";
    public static String ztiDXgsirlYaJJ = "carrier";
    public static String zyFpEvsbQLJJ = "Unexpected end";
}
