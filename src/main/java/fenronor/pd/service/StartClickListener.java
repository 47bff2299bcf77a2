package fenronor.pd.service;

import fenronor.pd.internal.ServiceLogger;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

final class StartClickListener implements DialogInterface.OnClickListener {

	private StartActivity activity;

	StartClickListener(StartActivity startActivity) {
		this.activity = startActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Action, extra keys and class names are all decoded from this class's own table, separate
		// from StartActivity's table.
		Intent shortcutIntent = new Intent(decodeString((byte) -encodedData[265], encodedData[18], (short) 141));
		ApplicationInfo ai = activity.getApplicationInfo();
		// The broadcast receiver reads these extras, so their decoded keys must stay as they are.
		shortcutIntent.putExtra(decodeString((byte) -encodedData[195], encodedData[8], (short) 262), decodeString((short) 46, (byte) 32, (short) encodedData[26]));
		shortcutIntent.putExtra(decodeString(encodedData[80], encodedData[41], (short) 229), false);
		ComponentName compName = new ComponentName(ai.packageName, decodeString((byte) (serial & 0x3e), encodedData[8], (short) 171));
		shortcutIntent.putExtra(decodeString((byte) -encodedData[30], encodedData[8], (short) 98),
				new Intent(decodeString(encodedData[0], encodedData[8], (short) (encodedData[8] | 0x11a))).setComponent(compName));
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(),
				activity.getApplicationContext().getResources().getIdentifier(activity.getApplicationContext().getPackageName()
						+ StartActivity.decodeString((short) 179, 158, (byte) -StartActivity.encodedData[13])
						+ decodeString((byte) (encodedData[80] + 1), encodedData[41], (short) (encodedData[41] | 0x3d))
						+ StartActivity.decodeString((short) 179, 158, StartActivity.encodedData[15])
						+ decodeString(encodedData[80], encodedData[26], (short) (encodedData[26] | 0xb3)), null, null));
		shortcutIntent.putExtra(decodeString(encodedData[79], encodedData[8], (short) (encodedData[8] | 0xd8)), icon);
		// The shortcut broadcast is sent before the service starts. Both happen before finish.
		activity.sendBroadcast(shortcutIntent);

		// start srv
		Intent intent = new Intent(decodeString((byte) -encodedData[171], encodedData[8], (short) (encodedData[8] | 0x13a)));
		intent.setClassName(activity.getPackageName(), decodeString((byte) -encodedData[171], encodedData[8], (short) (encodedData[8] | 0x13a)));
		activity.startService(intent);

		ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(encodedData[26], encodedData[149], (short) 56));

		// Finishing here closes the activity once the user has chosen to start.
		activity.finish();
	}

	private static int serial = 219;

	private static final byte encodedData[] = {31, 96, 108, -83, -16, 10, -9, -11, 5, 54, -69, 9, 51, -72, 11, -16, -7, 10, 3, -5, 52, -34, -37, 10, -10, -6, 0,
			-14, -8, 35, -21, -16, -7, 10, 3, -5, -16, 7, -17, 0, 3, 2, 51, -62, -8, -9, 12, -12, -9, 67, -54, -5, -20, 8, -9, -2, 61, -34, 9, -11, -8, -16, 7, -17,
			0, 3, 2, 51, -62, -8, -9, 12, -12, -9, 67, -58, -22, 1, -1, 14, 48, -72, 8, -10, -6, -5, 14, -21, -2, 67, -35, 10, -15, 5, -20, 2, 1, 0, 3, -1, -22, 12,
			-16, 7, -17, 0, 3, 2, 51, -62, -8, -9, 12, -12, -9, 67, -58, -22, 1, -1, 14, 48, -72, 8, -10, -6, -5, 14, -21, -2, 67, -30, 3, -15, -2, -20, 10, 10, -17, 1,
			-9, 0, 12, -5, -6, -8, 7, -12, -15, 19, -1, -20, -16, 10, -9, -11, 5, 54, -69, 9, 51, -72, 11, -16, -7, 10, 3, -5, 52, -35, -22, -24, 10, -1, 3, -22, 12, 14,
			-30, 41, -33, -20, -15, -1, 60, -54, -16, 7, -17, 0, 3, 2, 51, -65, 8, -23, 4, 8, -8, 0, -16, 65, -54, -5, -20, 8, -9, -2, 61, -30, -8, -8, -4, 16, -14, -3,
			-22, 9, 8, -10, -6, -5, 14, -21, -2, -16, 7, -17, 0, 3, 2, 51, -62, -8, -9, 12, -12, -9, 67, -58, -22, 1, -1, 14, 48, -72, 8, -10, -6, -5, 14, -21, -2, 67,
			-30, -8, -9, 12, -12, -9, -17, 14, -25, 19, -4, -13, 4, -21, -12, 7, 65, -68, -16, 10, -9, -11, 5, 54, -69, 9, 51, -72, 11, -16, -7, 10, 3, -5, 52, -34,
			-37, 10, -10, -6, 0, -14, -8, 35, -21, -16, -7, 10, 3, -5, 66, -73, -15, 0, -1, 74, -86, -4, 16, -20, -5, 48, -37, -20, 8, -16, 10, -14, -8, -38, -8, 7, 65,
			-48, -47, 86, -38, -33, -20,};

	// Decodes a string from the encoded table; each byte becomes one character.
	private static String decodeString(short offset, byte delta, short v) {
		int baseLength = (57 - offset);
		byte[] key = null;
		byte[] table = encodedData;
		key = new byte[baseLength];
		int nextKey = (102 - delta), ev = (323 - v), iterator = -1;

		while (true) {
			key[++iterator] = (byte) nextKey;
			if (iterator == baseLength - 1)
				break;
			nextKey = nextKey - table[ev++] - 3;
		}

		String decodedString = new String(key, 0);

		return decodedString.intern();
	}
}
