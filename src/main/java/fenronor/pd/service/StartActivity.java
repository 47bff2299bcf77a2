package fenronor.pd.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// Every dialog text is decoded at runtime, so editing encodedData or decodeOffset changes
		// what the user sees.
		alertDialog.setTitle(decodeString((short) 179, 142, (byte) 29));
		alertDialog.setMessage(decodeString((short) 163, (short) encodedData[15], (byte) -encodedData[58]));
		// The positive button adds a shortcut and starts a service; the negative button only
		// closes the activity.
		alertDialog.setButton(decodeString((short) encodedData[53], 153, (byte) (encodedData[81] + 1)), new StartClickListener(StartActivity.this));
		alertDialog.setButton2(decodeString((short) encodedData[15], (short) (encodedData[15] | 0x98), (byte) (decodeOffset & 0x77)),
				new FinishClickListener(StartActivity.this));
		alertDialog.show();
	}

	/**
	 * stateA and stateB are rewritten by every decode but never affect the decoded characters.
	 */
	private static int stateA = 0;
	private static int stateB = 1;
	static final byte encodedData[] = {45, 86, -87, 74, -29, 6, -2, -9, -5, 14, 69, -33, -38, -11, 13, 0, -8, 8, -9, -6, -55, 89, -67, -9, 3, 6, -8, 2, -5, 7, 71,
			-79, 1, 78, -2, -31, -34, 0, -2, -11, -4, 82, 2, -89, 10, -6, 85, -67, -12, 1, 8, -3, -9, 5, 77, -84, 12, 7, -19, 58, 26, 22, 0, -39, 3, 37, -80, -22,
			-6, 85, -87, 14, -3, 0, 76, -82, 13, 2, -6, 4, -17, 17, 69, -65, 65, -38, -35, -5, 10, 23, -44, 54, -30, -17, 82, -73, 6, -12, 1, 78, -79, 1, 78, -89,
			10, -6, 3, 82, -72, -7, 2, 8, -11, 15, -6, 2, 55, 14, -80, -2, 13, -14, 0, 10, -5, 7, 71, -73, -11, 84, -87, 14, -3, 0, 76, -65, -11, 0, -3, -8, 87,
			-89, 10, -6, 85, -84, 5, 79, -65, -11, -11, 22, -24, 6, 83, -70, -3, -5, 10, 68, -89, 10, -6, 3, 82, -80, 15, -17, 7, 6, 1, 68, -67, 2, -17, 68, 0, 0,
			-34, 0, -2, -11, -4, -33, 2, -9, 3, -5, 9};
	private static int decodeOffset = 29;

	// Decodes a string from the encoded table; each byte becomes one character.
	static String decodeString(short offset, int length, byte delta) {
		byte[] result = null;
		int j = -1;
		// A length argument above 159 makes k negative and throws NegativeArraySizeException.
		int k = (159 - length);
		result = new byte[k];
		int t = (182 - offset);
		byte v = (byte) (47 + delta);
		while (true) {
			result[++j] = v;
			if (j == k - 1)
				break;
			byte e = encodedData[++t];
			StartActivity.stateA = (57 + StartActivity.stateB) % 128;
			if ((57 + StartActivity.stateB) % 2 != 0) {
			} else {
			}
			v -= e;
			StartActivity.stateB = (55 + StartActivity.stateA) % 128;
			if ((55 + StartActivity.stateA) % 2 == 0) {
			} else {
			}
		}
		String string = new String(result, 0);
		// Interning lets repeated decodes of the same text share one String instance.
		return string.intern();
	}
}
