/*
 * Provides one instance, built when the class loads, after creating a logger tagged
 * MLKitImageUtils.
 */
package vision;

import com.google.android.gms.common.internal.GmsLogger;

public final class MlKitImageUtils {
    public static final MlKitImageUtils INSTANCE;

    static {
        new GmsLogger("MLKitImageUtils", "");
        INSTANCE = new MlKitImageUtils();
    }
}
