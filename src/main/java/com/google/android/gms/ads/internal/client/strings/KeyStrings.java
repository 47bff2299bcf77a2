/*
 * Gathers unrelated text constants as public static String fields, among them HTTP header names,
 * JSON and settings keys, system feature and property names, fully qualified class and interface
 * names, and log or error messages. The class holds no logic; callers read the fields directly by
 * name.
 */
package com.google.android.gms.ads.internal.client.strings;

public class KeyStrings {
      public static String contentTypeHeader = "Content-type";
      /**
       * Ends with a colon and a space so the unknown name can be appended.
       */
      public static String unknownHookMessage ="Unknown Hook: ";
      public static String typeParametersKey ="typeParameters";
      public static String pipOnKey = "pipOn";
      public static String notificationPayloadKey ="notificationPayload";
      public static String p1Key = "p1";
      public static String leanbackFeatureName ="android.software.leanback";
      /**
       * Begins with a closing bracket, closing a bracketed label opened by the preceding text.
       */
      public static String attachedSuffix ="] now ATTACHED";
      public static String stethoWorkerPrefix = "StethoWorker-";
      public static String tvodName = "TVOD";
      public static String dataKey = "data";
      /**
       * The leading comma and space let it follow an earlier field in a joined description, as in
       * "..., itype=3".
       */
      public static String itypeSeparator =", itype=";
      public static String connectionlessUnsupportedMessage ="Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
      public static String sidSuffix ="_sid";
      public static String skipCreditKey ="skipCreditST";
      public static String publicSuffixDatabaseFile ="PublicSuffixDatabase.gz";
      public static String configCacheTimeKey = "measurement.config.cache_time";
      public static String greaterThanName = "GREATER_THAN";
      public static String emptyValue = "";
      /**
       * Begins with a question mark, so it starts a URL query, and the value is appended after the
       * equals sign.
       */
      public static String alangQueryParam ="?alang=";
      public static String categoryKey = "category";
      public static String mapEntryClassName ="kotlin.collections.Map.Entry";
      public static String multiInstanceInvalidationCallbackName ="androidx$room$IMultiInstanceInvalidationCallback";
      public static String mediaControllerClassName ="android.media.session.MediaController";
      public static String contextKey = "context";
      public static String mobileAdsHost ="mobileads.google.com";
      public static String onHiddenChangedPrefix = "onHiddenChanged-";
      public static String blueFuzzName ="BlueFuzz";
      public static String authorizationServiceInterface ="com.google.android.gms.auth.api.identity.internal.IAuthorizationService";
      public static String mobileBannerSize ="320x50_mb";
      public static String postLogsDeprecatedMessage ="No one should call JBridge.postLogs() method. It will be removed in future.";
      /**
       * A standard Java system property key, readable through System.getProperty.
       */
      public static String osVersionProperty = "os.version";
      public static String illegalSignInModeMessage ="Illegal sign-in mode: ";

}
