package fenronor.pd.service;

import fenronor.pd.internal.Logger2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Remembers the most recent fix and logs a decoded message on each fix and on each status change.
 */
final class MobilityService$9 implements LocationListener
{
    private static final byte[] encodedBytes = {35, -117, -58, -98, -36, 11, 1, -20, 10, -7, 0, 77, -45, -30, -11, -2, 14, -10, 8, -14, 81, -80, 0, 26, -34, 18, -20, -2, 1, 47, -38, 6, -14, 6, 1, 0, -36, 11, 1, -20, 10, -7, 0, 77, -45, -30, -11, -2, 14, -10, 8, -14, 81, -80, 0, 33, -36, 11, 1, -20, 10, -7, 0, 42, -38, 6, -14, 6, 1, 0};
    private MobilityService service;
    private Location lastLocation;
    
    MobilityService$9(final MobilityService mobilityService) {
        this.service = mobilityService;
    }
    
    @Override
    public final void onStatusChanged(final String s, final int n, final Bundle bundle) {
        // Status, code and extras are not used; only the fact of the call is logged.
        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(MobilityService$9.encodedBytes[6], (short)MobilityService$9.encodedBytes[10], (short)MobilityService$9.encodedBytes[6]).intern());
    }
    
    @Override
    public final void onLocationChanged(final Location lastLocation) {
        // Stored before logging so the fix is kept even if logging throws.
        this.lastLocation = lastLocation;
        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(MobilityService$9.encodedBytes[10], (short)MobilityService$9.encodedBytes[10], (short)MobilityService$9.encodedBytes[10]).intern());
    }
    
    @Override
    public final void onProviderEnabled(final String s) {
    }
    
    @Override
    public final void onProviderDisabled(final String s) {
    }
    
    // Decodes an obfuscated string from the encoded table.
    private static String decodeString(final short n, final short n2, final short n3) {
        // Length is 35 - 2*n3; n3 must stay at most 17 or the array size is zero or negative.
        final int length = 35 - n3 * 2;
        final byte[] data = MobilityService$9.encodedBytes;
        final byte[] array = new byte[length];
        int value = 76 - n2 * 4;
        // Start index is 36 - 32*n, so only small n keep the reads within encodedBytes.
        int index = 36 - (n << 5);
        int pos = 0;
        while (true) {
            final int next = pos + 1;
            array[pos] = (byte)value;
            if (next == length) {
                return new String(array, 0);
            }
            // Each next byte is the previous one minus the table delta minus 1.
            value = value - data[index] - 1;
            ++index;
            pos = next;
        }
    }
}
