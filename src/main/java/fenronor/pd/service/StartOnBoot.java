package fenronor.pd.service;

import fenronor.pd.internal.ServiceLogger;
import fenronor.pd.internal.ServiceStarter;
import fenronor.pd.internal.StartPreferences;
import fenronor.pd.service.util.StartServiceSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StartOnBoot extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The decoded preferences name must match the one the rest of the app writes, or
		// shouldStart reads a different file.
		if (StartPreferences.shouldStart(context.getSharedPreferences(decodeString((byte) (encodedData[52] + 1), (byte) -encodedData[35], (byte) -encodedData[53]).intern(), 0))) {
			Bundle extras = new Bundle();
			// Boot starts pass one extra string pair, which user starts do not pass.
			extras.putString(decodeString(encodedData[34], (byte) (encodedData[34] | 0x11), (byte) (encodedData[34] | 0x13)).intern(),
					decodeString((byte) (encodedData[20] - 1), (byte) (encodedData[52] + 1), encodedData[34]).intern());
			ServiceStarter.startWithExtras(context, StartServiceSource.Boot, extras);
			// The log entry is written only when the service was actually asked to start.
			ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString((byte) 49, encodedData[34], (byte) -encodedData[4]).intern());
		}
	}

	private static final byte encodedData[] = {29, -61, -63, 98, -1, -6, 13, 11, -12, 7, 65, -68, -16, 10, -9, -11, 5, 54, -69, 9, 51, -72, 11, -16, -7, 10,
			3, -5, 52, -34, -37, 10, -10, -6, 0, -14, -8, 35, -21, -16, -7, 10, 3, -5, 66, -73, -15, 0, -1, 74, -54, -36, 16, -20,
			-5, 34, -34, 41, -48, -3, -8, -48, -3, -8, 11, -16, -7, 10, 3, -5, -29, 9, -4, 16, -22, 12};

	// Decodes a string from the encoded table; each byte becomes one character.
	private static String decodeString(byte v, short c, byte e) {
		byte[] key = null;
		byte[] table = encodedData;
		int baseLength = (55 - c * 3);
		key = new byte[baseLength];
		int nextKey = (66 + v), iterator = -1, ev = (e * 3 + 1 + 3);
		while (true) {
			key[++iterator] = (byte) nextKey;
			if (iterator == baseLength - 1)
				break;
			nextKey = nextKey - table[ev++] - 3;
		}

		String decodedString = new String(key, 0);

		// This version does not intern; the callers intern instead.
		return decodedString;
	}
}
