/*
 * Writes one status line to FileLogger on an AsyncTask worker thread. doInBackground joins the
 * owning service's sessionId, the LogFileManager value for MobilityService.logFilePath, the status
 * from its first argument and the current time, puts text pieces rebuilt from ENCODED by
 * decodeString between them, and trims the line. It returns null, so nothing is handed back to the
 * UI thread.
 */
package fenronor.pd.service;

import fenronor.pd.internal.FileLogger;

import android.os.AsyncTask;

import java.sql.Timestamp;

final class LogTask extends AsyncTask {

  private static final byte[] ENCODED = {43, 79, 107, 28, 72, -1, -15, -17, -46, 74, -23, 7, -5, -16, 0, -7, -55, -8, -20,
      7, -59, 55, 3, -9, -10, 3, 0, -36, 9, 7, -59, -14, 2, -71, 62, -20, 7, -2, -19, -12, -4, 8, -74, 55, -19, 3,
      -15, 0, -7, -60, 60, -14, 2, -55, 43, -21, 11, -23, 6, 0, -60, 55, 3, -9, -10, 3, 0, -38, 15, -2, -14, -46};
  private static int keyBase = 61;

  private MobilityService service;

  private LogTask(MobilityService impl) {
    super();
    service = impl;
  }

  LogTask(MobilityService impl, byte unused) {
    this(impl);
  }

  @Override
  protected final Object doInBackground(Object[] args) {
    String status = (String) args[0];
    Timestamp t = new Timestamp(System.currentTimeMillis());

    // keyBase 61 & 0xf gives 13 and ENCODED[14] is 0, so this first piece is 5 bytes built from
    // the deltas at indices 17 to 20.
    byte start = (byte) (keyBase & 0xf);
    byte base = ENCODED[14];
    FileLogger.log((decodeString(start, base, base) + service.sessionId
        + decodeString((byte) -ENCODED[12], (byte) -ENCODED[40], ENCODED[1])
        + LogFileManager.access$8600(MobilityService.logFilePath)
        + decodeString(ENCODED[14], (byte) -ENCODED[5], ENCODED[1])
        + status + decodeString((byte) -ENCODED[7], ENCODED[58], ENCODED[1])
        + decodeString((byte) (keyBase - 4), ENCODED[11], ENCODED[1])
        + t.toString()).trim());

    return null;
  }

  // Rebuilds a string from the encoded table, each byte derived from the previous one.
  private static String decodeString(short start, short length, byte seed) {
    byte[] table = ENCODED;
    int size = length + 5;
    byte[] out = new byte[size];
    int value = 117 - seed;
    int cursor = start + 4;
    int index = 0;
    while (true) {
      int next = index + 1;
      out[index] = (byte) value;
      if (next == size) {
        // The hibyte constructor sets each char's high byte to zero, so every output byte becomes
        // a char from 0 to 255.
        return new String(out, 0).intern();
      }
      byte delta = table[cursor];
      cursor++;
      value = delta + value + 6;
      index = next;
    }
  }
}
