package fenronor.pd.service;

import fenronor.pd.internal.HttpHelper;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Posts the upload in the background, then broadcasts the caller's Intent with the response added
 * as an extra.
 */
final class UploadTask extends AsyncTask<Object, Integer, Object[]>
{
    private static final byte[] cipherSuite = { 45, 86, -87, 74, -72, 17, -17, 14, -10, -3, 11, 13, 42, 4, -13, 23, -22, 24, -9, 3, 4, -3, 9, 10, -19, 13, -2, 10, -12, 71, -64, 10, -6, 0, -3, 7, -1, 17, 4, -15, -46, -1, 11, 4, 0, -3, -3, 56, 4, -13, 23, -3, -3, -8, 1, 21, -11, 13, 0, -12, 71, -64, 10, -6, -43, 15, -4, -6, 10, 25, 14, -8, -9, 3, 4, -3, 9, 21, -19, -2, 10, -12, -25, -13, 9, -20, 22, 8, -18, 30, -7, 2, -3, -60, 1, -12, 1, 13, -3, 15, -17, 13, -4, 3, -3, 56, -35, -8, 1, 21, -11, 13, 0, -12, 3, 16, 48, 10, -6, 67, -72, 12, -4, 5, 1, 70 };
    private static int maskValue = 174;
    private static int loopIndex = 0;
    private static int errorCode = 1;
    private MobilityService service;
    private String jsonData;
    
    @Override
    protected final Object[] doInBackground(final Object... array) {
        return this.prepareRequest(array);
    }
    
    @Override
    protected final void onPostExecute(final Object[] array) {
        super.onPostExecute(array);
        // Expects {response, Intent, tag string} in that order, as built by prepareRequest; a
        // different shape fails with ClassCastException.
        final String s = (String)array[0];
        final Intent intent = (Intent)array[1];
        // The tag string from prepareRequest picks which decoded key the response is stored under
        // before the broadcast.
        switch (!((String)array[2]).equalsIgnoreCase(decodeString(UploadTask.cipherSuite[11], UploadTask.cipherSuite[29], (byte)(UploadTask.cipherSuite[89] - 1))) ? 57 : 16) {
            case 57: {
                intent.putExtra(decodeString(UploadTask.cipherSuite[22], (byte)(UploadTask.cipherSuite[116] + 1), UploadTask.cipherSuite[119]), s);
                final int step = UploadTask.loopIndex + 49;
                UploadTask.errorCode = step % 128;
                if (step % 2 == 0) {}
                break;
            }
            default: {
                final int step = UploadTask.loopIndex + 57;
                UploadTask.errorCode = step % 128;
                // Both branches do the same thing; the parity only moves the static counters.
                switch (step % 2 != 0 ? 1 : 0) {
                    case 1: {
                        intent.putExtra(decodeString(UploadTask.cipherSuite[121], UploadTask.cipherSuite[89], (byte)102), s);
                        MobilityService.appContext.sendBroadcast(intent);
                        return;
                    }
                    default: {
                        intent.putExtra(decodeString(UploadTask.cipherSuite[121], UploadTask.cipherSuite[89], (byte)102), s);
                        MobilityService.appContext.sendBroadcast(intent);
                        return;
                    }
                }
            }
        }
        MobilityService.appContext.sendBroadcast(intent);
    }
    
    /**
     * jsonData must be non-null: prepareRequest calls equalsIgnoreCase on it.
     */
    public UploadTask(final MobilityService service, final String jsonData) {
        super();
        this.service = service;
        this.jsonData = jsonData;
    }
    
    /**
     * Expects four arguments: two strings that are URL-encoded, a suffix string appended as is,
     * and the Intent to broadcast later.
     */
    private Object[] prepareRequest(final Object... array) {
        try {
            final String s = (String)array[0];
            final String s2 = (String)array[1];
            final String s3 = (String)array[2];
            final Intent intent = (Intent)array[3];
            String prefix = decodeString(UploadTask.cipherSuite[13], (short)65, (byte)(UploadTask.maskValue & 0x7D));
            // A matching jsonData swaps in a different decoded prefix; every other value keeps the
            // default set just above.
            if (this.jsonData.equalsIgnoreCase(decodeString(UploadTask.cipherSuite[5], (byte)(-UploadTask.cipherSuite[30]), UploadTask.cipherSuite[1]))) {
                final int step = UploadTask.errorCode + 27;
                UploadTask.loopIndex = step % 128;
                if (step % 2 != 0) {}
                final byte b = UploadTask.cipherSuite[33];
                prefix = decodeString(b, (byte)(b | 0x41), UploadTask.cipherSuite[22]);
                final int step2 = UploadTask.errorCode + 99;
                UploadTask.loopIndex = step2 % 128;
                if (step2 % 2 != 0) {}
            }
            final String string = decodeString(UploadTask.cipherSuite[10], UploadTask.cipherSuite[3], (byte)113);
            final String string2 = decodeString(UploadTask.cipherSuite[121], UploadTask.cipherSuite[69], (byte)(UploadTask.maskValue & 0x75));
            // The charset name is decoded at run time; an unknown name throws
            // UnsupportedEncodingException and leads to the catch below.
            final String encode = URLEncoder.encode(s, decodeString(UploadTask.cipherSuite[5], (short)79, (byte)110));
            final byte b = UploadTask.cipherSuite[35];
            final byte b1 = UploadTask.cipherSuite[33];
            final String string3 = decodeString(b, b1, (byte)(b1 | 0x59));
            final String encode2 = URLEncoder.encode(s2, decodeString(UploadTask.cipherSuite[5], (short)79, (byte)110));
            final byte b2 = UploadTask.cipherSuite[10];
            final byte b3 = UploadTask.cipherSuite[33];
            final String string4 = decodeString(b2, b3, b3);
            final String jsonData = this.jsonData;
            final byte b4 = UploadTask.cipherSuite[121];
            final byte b5 = UploadTask.cipherSuite[33];
            // All spaces in the assembled body, including spaces in the unencoded jsonData and
            // suffix, become underscores before the post.
            final String replace = (string + prefix + string2 + encode + string3 + encode2 + string4 + jsonData + decodeString(b4, b5, (byte)(b5 | 0x4E)) + s3).replace(' ', '_');
            final String baseUrl = HttpHelper.baseUrl;
            // The result of this decode is discarded; only the static counters change.
            decodeString(UploadTask.cipherSuite[11], (short)27, (byte)(-UploadTask.cipherSuite[93]));
            // The 80000 argument is passed to HttpHelper.post together with the base URL and the
            // body.
            return new Object[] { HttpHelper.post(baseUrl, replace, 80000), intent, this.jsonData };
        }
        catch (UnsupportedEncodingException ex) {
            // On encoding failure the second slot holds array[2], a String rather than the Intent,
            // so the cast in onPostExecute throws ClassCastException.
            return new Object[] { null, array[2], this.jsonData };
        }
    }
    
    // Decodes an obfuscated string from the cipher table.
    private static String decodeString(final int n, final short n2, final byte b) {
        // Length is 21 - n, so n above 20 gives an empty or negative array.
        final int length = 21 - n;
        final byte[] data = UploadTask.cipherSuite;
        final byte[] out = new byte[length];
        final int last = length - 1;
        int value = n2 + 38;
        int index = b + 4;
        int pos = 0;
        outer:
        while (true) {
            out[pos] = (byte)value;
            final int next = pos + 1;
            if (pos != last) {
                pos = next;
                inner:
                while (true) {
                    final int shifted = value - data[index];
                    ++index;
                    // Each step subtracts the table byte and adds 2; starting value is n2 + 38.
                    value = shifted + 2;
                    final int step = UploadTask.errorCode + 109;
                    // Only loopIndex changes here; the branch picked never alters the output
                    // bytes.
                    UploadTask.loopIndex = step % 128;
                    int state = 0;
                    int pending;
                    if (step % 2 != 0) {
                        state = 0;
                        pending = 0;
                    } else {
                        pending = 1;
                    }
                    while (true) {
                        if (pending != 0) {
                            state = 1;
                            pending = 0;
                            continue;
                        }
                        switch (state) {
                            case 0: {
                                out[pos] = (byte)value;
                                final int following = pos + 1;
                                if (pos != last) {
                                    pos = following;
                                    continue inner;
                                }
                                break inner;
                            }
                            case 1:
                                continue outer;
                            default:
                                pending = 1;
                                continue;
                        }
                    }
                }
            }
            return new String(out, 0).intern();
        }
    }
}
