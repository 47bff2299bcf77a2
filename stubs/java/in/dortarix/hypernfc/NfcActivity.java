// Stands in for the payment SDK's NFC card reader screen (the Dortarix hypersdk, not served): its
// posted step, under the R8 name the runnable calls, reads no card.
package in.dortarix.hypernfc;

import android.app.Activity;

public class NfcActivity extends Activity {
    public static void g2(NfcActivity activity) {
    }
}
