// Stands in for the payment SDK's NFC card reader screen (the Dortarix hypersdk, not served): its
// posted step, under the R8 name the runnable calls, reads no card.
package in.dortarix.hypernfc;

import android.app.Activity;

public class NfcActivity extends Activity {
    public static void g2(NfcActivity activity) {
    }

    /** Shows the card image while a card is read; no card is read here. */
    public static void h2(NfcActivity activity, android.widget.ImageView cardImage) {
    }
}
