package fenronor.pd.service;

import fenronor.pd.internal.Logger2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Dispatches location fixes by provider name to one of two listeners held in
 * MobilityService.mobilityState; fixes from any other provider are dropped.
 */
public final class MobilityService$8 implements LocationListener
{
    private static int cipherState = 247;
    private static final byte[] encryptedText = {47, -24, -69, -43, -9, -3, 13, 2, -2, -4, -13, 17, 69, -39, -9, -3, 51, -76, -3, 12, 2, -19, 11, -6, 1, 29, -17, -18, 0, 10, -13, 17, 25, -29, -10, -1, 15, -9, 9, -13, 9, -15, -3, 8, -3, 7, 13, 2, -2, -4, -13, 17, 69, -46, -23, -15, -3, 8, -3, 7, 75, -76, -3, 12, 2, -19, 11, -6, 1};
    private static int keyState = 0;
    private static int keyLength = 1;
    private MobilityService service;
    
    MobilityService$8(final MobilityService mobilityService) {
        this.service = mobilityService;
    }
    
    @Override
    public final void onLocationChanged(final Location location) {
        final String provider = location.getProvider();
        final byte b = MobilityService$8.encryptedText[22];
        final byte b1 = MobilityService$8.encryptedText[35];
        // The first provider check wins: a match goes to the default branch and the passive
        // listener, otherwise the second name is tried.
        switch (provider.equalsIgnoreCase(decodeString(b, b1, (byte)(b1 & 0x15))) ? 79 : 2) {
            case 2:
                // A provider matching neither decoded name returns here without logging or
                // forwarding.
                switch (location.getProvider().equalsIgnoreCase(decodeString((byte)(-MobilityService$8.encryptedText[9]), (byte)(0x2B & MobilityService$8.cipherState), MobilityService$8.encryptedText[11])) ? 1 : 0) {
                    case 0:
                        return;
                    default: {
                        // keyState is advanced here and in decodeString; decodeString later reads
                        // keyLength, so the order of calls changes the shared counters but not the
                        // decoded text.
                        final int step = MobilityService$8.keyLength + 79;
                        MobilityService$8.keyState = step % 128;
                        if (step % 2 != 0) {}
                        final Logger2 logger = Logger2.getInstance();
                        final ServiceLoggingSettings$LogType type = ServiceLoggingSettings$LogType.GENERAL;
                        final Object[] args = new Object[2];
                        final byte b2 = (byte)(0xD & MobilityService$8.cipherState);
                        args[0] = decodeString(b2, (byte)(b2 << 2), MobilityService$8.encryptedText[43]);
                        final byte b3 = MobilityService$8.encryptedText[28];
                        args[1] = decodeString(b3, (byte)(b3 | 0x29), MobilityService$8.encryptedText[28]);
                        logger.log(type, args);
                        // Forwarding happens after logging, so a throwing logger keeps the fix
                        // from reaching the network listener.
                        MobilityService.mobilityState.networkListener.onLocationChanged(location);
                        return;
                    }
                }
            default: {
                final int step = MobilityService$8.keyLength + 103;
                MobilityService$8.keyState = step % 128;
                if (step % 2 != 0) {}
                final Logger2 logger = Logger2.getInstance();
                final ServiceLoggingSettings$LogType type = ServiceLoggingSettings$LogType.GENERAL;
                final Object[] args = new Object[2];
                final byte b2 = (byte)(0xD & MobilityService$8.cipherState);
                args[0] = decodeString(b2, (byte)(b2 << 2), MobilityService$8.encryptedText[43]);
                args[1] = decodeString(MobilityService$8.encryptedText[28], MobilityService$8.encryptedText[24], (byte)(-MobilityService$8.encryptedText[9]));
                logger.log(type, args);
                // Forwarding happens after logging, so a throwing logger keeps the fix from
                // reaching the passive listener.
                MobilityService.mobilityState.passiveListener.onLocationChanged(location);
                break;
            }
        }
    }
    
    /**
     * Provider state changes are ignored; only location updates are acted on.
     */
    @Override
    public final void onProviderDisabled(final String s) {
    }
    
    @Override
    public final void onProviderEnabled(final String s) {
    }
    
    @Override
    public final void onStatusChanged(final String s, final int n, final Bundle bundle) {
    }
    
    // Decodes an obfuscated string from the encrypted table.
    private static String decodeString(final byte b, final int n, final short n2) {
        // Output length is 24 - n2 and table reading starts at n + 5, so arguments must keep every
        // index inside encryptedText or the loop throws ArrayIndexOutOfBoundsException.
        final byte[] data = MobilityService$8.encryptedText;
        final int length = 24 - n2;
        final byte[] out = new byte[length];
        final int last = length - 1;
        int value = 114 - b;
        int index = n + 4;
        int pos = 0;
        outer:
        while (true) {
            ++index;
            // Each byte is the running value after subtracting the table deltas read so far,
            // starting from 114 - b.
            out[pos] = (byte)value;
            final int next = pos + 1;
            if (pos != last) {
                pos = next;
                inner:
                while (true) {
                    final byte delta = data[index];
                    // These counter updates touch only static fields and never feed into value or
                    // index, so every path through the state machine writes the same bytes.
                    final int step = MobilityService$8.keyLength + 97;
                    MobilityService$8.keyState = step % 128;
                    if (step % 2 != 0) {}
                    value -= delta;
                    final int step2 = MobilityService$8.keyState + 49;
                    MobilityService$8.keyLength = step2 % 128;
                    int state = 0;
                    int pending;
                    if (step2 % 2 == 0) {
                        pending = 0;
                    } else {
                        state = 9;
                        pending = 1;
                    }
                    while (true) {
                        if (pending != 0) {
                            switch (state) {
                                case 9:
                                    continue outer;
                                case 10: {
                                    ++index;
                                    out[pos] = (byte)value;
                                    final int following = pos + 1;
                                    if (pos != last) {
                                        pos = following;
                                        continue inner;
                                    }
                                    break inner;
                                }
                                default:
                                    pending = 0;
                                    continue;
                            }
                        }
                        state = 10;
                        pending = 1;
                    }
                }
            }
            // Interned so repeated decodes of the same name share one String instance.
            return new String(out, 0).intern();
        }
    }
}
