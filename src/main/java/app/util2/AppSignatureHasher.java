/*
 * ContextWrapper that turns each signing certificate of the current package into a short hash
 * string. getSignatureHashes reads the package's signatures from the PackageManager. It runs
 * computeHash on the package name paired with each signature's character form and collects the
 * non-null results.
 */
package app.util2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.ixtania.music.utils.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public final class AppSignatureHasher extends ContextWrapper {
    public AppSignatureHasher(Context context) {
        super(context);
    }

    // 11-character hash of the package name and a signing certificate
    public static String computeHash(String packageName, String signature) {
        String input = packageName + ' ' + signature;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
            digest.update(bytes);
            // 9 digest bytes encode to exactly 12 Base64 characters. Flag 3 is NO_PADDING |
            // NO_WRAP, so no '=' or newline is added, and the first 11 characters are kept.
            return Base64.encodeToString(Arrays.copyOfRange(digest.digest(), 0, 9), 3).substring(0, 11);
        } catch (NoSuchAlgorithmException e) {
            CommonUtils.logDebugMessage("hash:NoSuchAlgorithm", e.getMessage().toString());
            // A null result here makes getSignatureHashes skip that signature.
            return null;
        }
    }

    public final ArrayList<String> getSignatureHashes() {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String packageName = getPackageName();
            for (Signature signature : getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures) {
                String computeHash = computeHash(packageName, signature.toCharsString());
                if (computeHash != null) {
                    arrayList.add(String.format("%s", computeHash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves the list empty instead of throwing.
            CommonUtils.logDebugMessage("Unable to find package to obtain hash.", e.getMessage().toString());
        }
        return arrayList;
    }
}
