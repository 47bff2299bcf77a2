/*
 * Fetches parking spots near a point and broadcasts them. doInBackground builds a query from its
 * arguments and text pieces rebuilt from ENCODED, sends it to HttpHelper.serverUrl with a 30000
 * timeout, and passes the reply on with the Intent. onPostExecute, on the UI thread, parses the
 * reply into RTParkingSpot objects, attaches them to that Intent and broadcasts it through
 * MobilityService.appContext.
 */
package fenronor.pd.service;

import fenronor.pd.internal.HttpHelper;
import fenronor.pd.service.util.RTParkingSpot;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

final class SpotFetchTask extends AsyncTask<Object, Integer, Object[]> {

  private static final byte[] ENCODED = {73, -123, 76, 71, 4, 0, -6, -53, 13, -7, 9, -64, 68, -12, -3, 12, -12, 22, -10,
      5, -7, -53, 68, 3, -3, -59, -5, 67, -7, 9, -48, 3, 16, -6, 23, -19, -5, 21, -27, -52, 56, 46, -12, 7, 9, -7,
      -22, -11, -46, 50, 30, 0, 6, 0, 71, -10, 19, 2, -42, 38, -9, 2, 20, -58, 79, -4, 2, -6, -5, -37, 52, -14,
      18, -6, -1, 6, -6, -64, 79, -18, 19, -7, -45, 43, -1, 16, -37, 24, 19, -80, 71, -10, 20, -66, 13, 34, -30};
  private static int keyBase = 122;

  private MobilityService service;

  private SpotFetchTask(MobilityService impl) {
    super();
    service = impl;
  }

  SpotFetchTask(MobilityService impl, byte unused) {
    this(impl);
  }

  @Override
  protected final Object[] doInBackground(Object[] args) {
    // Arguments are positional: indexes 0 and 1 must be Doubles, 2 a String, 3 a Long and 4 an
    // Intent, or a cast throws; a null Double or Long throws on unboxing.
    double lat = (Double) args[0];
    double lon = (Double) args[1];
    String radius = (String) args[2];
    long lastTime = (Long) args[3];
    Intent intent = (Intent) args[4];

    // keyBase 122 & 0x1cf is 74, the seed of the piece that starts the query.
    String api = decodeString((byte) (keyBase & 0x1cf), 86, 28);
    byte seed = ENCODED[5];
    // ENCODED[5] is 0, so position is 31 and length 29: the piece is 32 bytes built from the
    // deltas at indices 64 to 94.
    byte position = (byte) (seed | 0x1f);
    String url = api + radius + decodeString(seed, position, (byte) (position - 2)) + lat
        + decodeString(ENCODED[5], (byte) (ENCODED[5] | 0x5c), ENCODED[4]) + lon;

    // When lastTime is 0 nothing more is appended; otherwise position is 41 and length 8, giving
    // an 11-byte piece.
    if (lastTime != 0) {
      byte changesPosition = (byte) (ENCODED[5] | 0x29);
      url += decodeString(ENCODED[5], changesPosition, (byte) (changesPosition & 0x1e)) + lastTime;
    }
    url = url.replace(' ', '_');

    String server = HttpHelper.serverUrl;
    byte unusedSeed = (byte) -ENCODED[38];
    decodeString(unusedSeed, (byte) (unusedSeed << 1), ENCODED[19]);
    String data = HttpHelper.request(server, url, 30000);

    Object[] ret = {data, intent};
    return ret;
  }

  @Override
  protected final void onPostExecute(Object[] argCache) {
    super.onPostExecute(argCache);
    String spotstr = (String) argCache[0];
    ArrayList<RTParkingSpot> spots = new ArrayList<RTParkingSpot>();
    String row_separator = decodeString((byte) -ENCODED[7], ENCODED[5], ENCODED[5]);
    // split treats each separator as a regular expression; only the first row is parsed, and its
    // first field-separated piece is skipped because i starts at 1.
    String[] extracted = spotstr.split(row_separator);
    if (extracted.length > 0) {
      String field_separator = decodeString((byte) -ENCODED[7], ENCODED[40], ENCODED[5]);
      for (int i = 1; i < extracted[0].split(field_separator).length; i++) {
        String tag_separator = decodeString((byte) -ENCODED[7], (byte) (ENCODED[41] + 1), ENCODED[5]);
        String[] fields = extracted[0].split(field_separator)[i].split(
            tag_separator);
        // An entry with fewer than ten parts or an unparsable number throws, and only that entry
        // is dropped; fields 4 to 7 become true for any non-zero value.
        try {
          spots.add(new RTParkingSpot(
              Double.parseDouble(fields[0]),
              Double.parseDouble(fields[1]),
              Integer.valueOf(fields[2]),
              Integer.valueOf(fields[3]),
              Integer.parseInt(fields[4]) == 0 ? false : true,
              Integer.parseInt(fields[5]) == 0 ? false : true,
              Integer.parseInt(fields[6]) == 0 ? false : true,
              Integer.parseInt(fields[7]) == 0 ? false : true,
              Integer.valueOf(fields[8]),
              Integer.valueOf(fields[9]).intValue()));
        } catch (Exception e) {
          // malformed entries are skipped
        }
      }
    }

    // The Intent from args[4] is reused, so the caller's action and extras go out along with the
    // list.
    Intent spotIntent = (Intent) argCache[1];
    byte extraKey = (byte) -ENCODED[82];
    spotIntent.putParcelableArrayListExtra(decodeString(extraKey, extraKey, ENCODED[57]), spots);
    MobilityService.appContext.sendBroadcast(spotIntent);
  }

  // Rebuilds a string from the encoded table, each byte derived from the previous one.
  private static String decodeString(int seed, int position, int length) {
    int index = -1;
    int size = length + 3;
    int value = seed + 38;
    byte[] table = ENCODED;
    int cursor = 95 - position;
    byte[] out = new byte[size];
    int last = size - 1;
    while (true) {
      index++;
      out[index] = (byte) value;
      if (index == last) {
        return new String(out, 0).intern();
      }
      byte delta = table[cursor];
      cursor++;
      value = value + delta - 1;
    }
  }
}
