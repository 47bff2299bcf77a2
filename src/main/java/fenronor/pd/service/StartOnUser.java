package fenronor.pd.service;

import fenronor.pd.internal.ServiceLogger;
import fenronor.pd.internal.ServiceStarter;
import fenronor.pd.internal.StartPreferences;
import fenronor.pd.service.util.StartServiceSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartOnUser extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (StartPreferences.shouldStart(context.getSharedPreferences(decodeString(encodedData[31], (byte) -encodedData[31], (byte) -encodedData[31]).intern(), 0))) {
			// Start source User tells ServiceStarter how this start was triggered, separate from
			// Boot.
			ServiceStarter.start(context, StartServiceSource.User);
			ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(encodedData[45], encodedData[45], encodedData[45]).intern());
		}
	}

	private static final byte encodedData[] = {117, 53, 116, -78, -11, 12, -7, -65, 68, 16, -10, 9, 11, -5, -54, 69, -9, -51, 72, -11, 16, 7, -10, -3, 5,
			-52, 34, 37, -10, 10, 6, 0, 14, 8, -35, 21, 16, 7, -10, -3, 5, -66, 73, 15, 0, 1, -74, 54, 36, -16, 20, 5, -34, 34, -22, 33, -11, 16, -11, 16, 7,
			-10, -3, 5, 29, -9, 4, -16, 22, -12};
	private static int stage = 1;

	// Decodes a string from the encoded table; each byte becomes one character.
	private static String decodeString(int v, int dataLen, short c) {
		byte[] key = null;
		byte[] table = encodedData;
		int baseLength = (dataLen * 42 + 13);
		key = new byte[baseLength];
		int nextKey = ((c << 5) + 83), ev = (57 - v * 54), iterator = -1;

		while (true) {

			key[++iterator] = (byte) nextKey;
			if (iterator == baseLength - 1)
				break;

			ev += 1;
			// stage never changes, so the same branch is taken every time, and both cases compute
			// the same value anyway.
			boolean temp = ((stage + 75) % 2 == 0);
			short flag = 0;
			if (temp) {
				flag = (short) 12;
			} else {
				flag = (short) 81;
			}

			switch (flag) {
			case 12:
				nextKey = nextKey + table[ev] - 3;
				break;
			case 81:
				nextKey = nextKey + table[ev] - 3;
				break;
			}

		}

		String decodedString = new String(key, 0);

		return decodedString;
	}
}
