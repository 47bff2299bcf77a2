package fenronor.pd.service;

import java.io.FileWriter;

/**
 * Holds the log path parts and writers; the constructor decodes only the tag and leaves every
 * other field null.
 */
final class LogFileManager
{
    String logTag;
    String logDirectory;
    String logFileName;
    String logPath;
    MobilityService service;
    String logHeader;
    FileWriter writer;
    FileWriter errorWriter;
    FileWriter debugWriter;
    String lastMessage;
    static final byte[] encodedBytes;
    static int maskValue = 157;
    private static int seedValue = 1;
    
    /**
     * Also rewrites the shared MobilityService.packageBasedName as a decoded prefix plus the app
     * package name, so it needs a non-null service with a live application context.
     */
    static String access$8600(final LogFileManager manager) {
        final byte b = (byte)(LogFileManager.maskValue & 0x70);
        final byte b1 = LogFileManager.encodedBytes[7];
        MobilityService.packageBasedName = decodeString(b, b1, (byte)(b1 + 5)).intern() + manager.service.getApplicationContext().getPackageName();
        return MobilityService.packageBasedName;
    }
    
    LogFileManager(final MobilityService service) {
        this.logTag = null;
        this.logDirectory = null;
        this.logFileName = null;
        this.logPath = null;
        this.logHeader = null;
        this.writer = null;
        this.errorWriter = null;
        this.debugWriter = null;
        this.lastMessage = null;
        this.service = service;
        // logDirectory stays null after construction; it has to be set before any code builds a
        // path from it.
        this.logTag = decodeString(31, (short)9, LogFileManager.encodedBytes[7]).intern();
        this.logDirectory = null;
    }
    
    // Decodes an obfuscated string from the encoded table.
    static String decodeString(final int n, final short n2, final byte b) {
        final byte[] data = LogFileManager.encodedBytes;
        // Length is 22 - 3*b and the start index is 32 - 3*n2, so callers must pick arguments that
        // stay within encodedBytes.
        final int length = 22 - b * 3;
        final byte[] array = new byte[length];
        final int last = length - 1;
        int value = 109 - n * 2;
        int index = 31 - n2 * 3;
        int pos = 0;
        outer:
        while (true) {
            array[pos] = (byte)value;
            if (pos != last) {
                inner:
                while (true) {
                    final byte delta = data[index];
                    ++pos;
                    ++index;
                    // Each step subtracts the table delta and adds 6.
                    value = value - delta + 6;
                    int state = 0;
                    int pending;
                    // seedValue never changes here, so the branch taken is the same on every
                    // iteration.
                    if ((LogFileManager.seedValue + 87) % 2 != 0) {
                        pending = 0;
                    } else {
                        state = 12;
                        pending = 1;
                    }
                    while (true) {
                        if (pending != 0) {
                            switch (state) {
                                case 10:
                                    array[pos] = (byte)value;
                                    if (pos == last) {
                                        break inner;
                                    }
                                    continue inner;
                                case 11:
                                    pending = 0;
                                    continue;
                                case 12:
                                    continue outer;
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
            return new String(array, 0);
        }
    }
    
    static {
        // Set in a static initializer, so it exists before the first decodeString call, including
        // the one made by the constructor.
        encodedBytes = new byte[] { 65, -95, 113, -66, -44, -7, 19, 0, -2, 14, 62, -62, 20, -7, 2, 19, 12, 4, 60, -55, 3, 14, 6, 8, -7, 4, 0, 13, 0, 21, 7, 0, -6, 47, 7, 7, -37 };
    }
}
