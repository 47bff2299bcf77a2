/*
 * Holds the mutable state of a mobility-tracking service: locations, timestamps, counters, flags,
 * thresholds and text fields, all bound to one MobilityService. The two-argument constructor
 * delegates to the private one, which sets every default and builds two strings by running
 * unscramble over the DATA byte table. The static access methods either reset one field and return
 * the value they stored, or return a constant without touching any state.
 */
package fenronor.pd.service;

import fenronor.pd.service.usersleepdetection.UserSleepDetection$UserSleepStateInfo;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

final class MobilityState2 {
	/**
	 * Byte table read only by unscramble, which walks forward from a start index chosen by its
	 * thresholdM argument; the constructor also reads DATA[17] to derive the arguments for both
	 * unscramble calls.
	 */
	final private static byte[] DATA = new byte[] {
		(byte) 0x2f,
		(byte) 0x39,
		(byte) 0xea,
		(byte) 0x64,
		(byte) 0xfb,
		(byte) 0xfb,
		(byte) 0xe8,
		(byte) 0x05,
		(byte) 0xe6,
		(byte) 0xfb,
		(byte) 0x03,
		(byte) 0xf8,
		(byte) 0xf9,
		(byte) 0xfd,
		(byte) 0xf4,
		(byte) 0xfa,
		(byte) 0xec,
		(byte) 0x00,
		(byte) 0xeb,
		(byte) 0x09,
		(byte) 0xe6,
		(byte) 0x3d,
		(byte) 0xc3,
		(byte) 0xee,
		(byte) 0xf5
	};

	private static int guard = 1;
    /**
     * Fields the constructor does not set keep Java defaults after construction: isReady and
     * wasMoving start false, previousLocation, bestLocation and sleepInfo start null, and counters
     * such as stepCount start at 0.
     */
    boolean isReady;
    public long sessionStart;
    boolean wasMoving;
    public String name;
    public String addressLine;
    public long lastTime;
    double speedSum;
    public String sourceTag;
    double bearing;
	Location previousLocation;
    Location bestLocation;
    long stillSince;
    boolean flagAc;
    public boolean isStationary;
    long windowStart;
    int resetCount;
    int stepCount;
    public UserSleepDetection$UserSleepStateInfo sleepInfo;
    long deadline;
    long pendingSince;
    int phaseA;
    int indexC;
    int modeC;
    float meanAccuracy;
    int stepBaseline;
    float ratio;
    float accuracyB;
    long lastSleepCheck;
    float varianceB;
    float varianceA;
    String labelD;
    int codeA;
    String labelE;
    String labelF;
    int modeB;
    String tagA;
    String labelA;
    String labelB;
    String labelC;
    int phaseB;
    int eventCount;
    String labelG;
    int counter;
    int modeA;
    String labelH;
    boolean flagV;
    boolean flagR;
    boolean flagAa;
    boolean hasFix;
    boolean flagT;
    boolean flagS;
    boolean flagZ;
    boolean flagU;
    float accuracyA;
    boolean flagW;
    boolean flagX;
    boolean flagY;
    public long elapsed;
    Location lastLocation;
    long startA;
    long lastUpdateTime;
    Location candidateLocation;
    long lastSpeedTime;
    /**
     * Raw-typed collections; neither is created by the constructor, so both are null until
     * something assigns them.
     */
    HashSet seenIds;
    long startB;
    ArrayList pending;
    long stampB;
    String labelI;
    int levelB;
    public long stamp;
    long startC;
    public String providerName;
	/**
	 * Service passed at construction; it is the only constructor argument that is kept.
	 */
	private MobilityService mService;
    boolean flagAd;
    boolean flagAe;
    boolean flagAf;
    int intervalA;
    int intervalB;
    long timeA;
    long timeB;
    int counterA;
    long timeC;
    long timeD;
    long timeE;
    long timeF;
    long timeG;
    long timeH;
    long timeI;
    long timeJ;
    long timeK;
    long timeL;
    private long timeAz;
    boolean flagAg;
    boolean flagAh;
    long timeM;
    long timeN;
    long timeO;
    int indexD;
    boolean flagAi;
    boolean flagAj;
    boolean flagAk;
    int counterB;
    long timeP;
    long timeQ;
    long timeR;
    long timeS;
    long timeT;
    long timeU;
    long timeV;
    long timeW;
    long timeX;
    long timeY;
    double speedA;
    double speedB;
    int indexF;
    double speedC;
    Location locA;
    Location locB;
    double valA;
    double valB;
    boolean flagAl;
    int counterC;
    String textA;
    boolean flagAm;
    float accA;
    long timeZ;
    long timeAa;
    long timeAb;
    String textB;
    double valC;
    double valD;
    String textC;
    double valE;
    long timeAc;
    boolean flagAn;
    private int intervalC;
    boolean flagAo;
    boolean flagAp;
    boolean flagAq;
    boolean flagAr;
    boolean flagAs;
    String textD;
    String textE;
    boolean flagAt;
    boolean flagAu;
    boolean flagAv;
    boolean flagAw;
    boolean flagAx;
    boolean flagAy;
    int indexH;
    int indexI;
    boolean flagAz;
    long timeAd;
    boolean flagBa;
    boolean flagBb;
    String textF;
    String textG;
    String textH;
    String textI;
    String textJ;
    boolean flagBc;
    boolean flagBd;
    boolean flagBe;
    boolean flagBf;
    boolean flagBg;
    boolean flagBh;
    long thresholdA;
    long thresholdB;
    long thresholdC;
    long thresholdD;
    long thresholdE;
    long thresholdF;
    long thresholdG;
    long thresholdH;
    long thresholdI;
    long thresholdJ;
    long thresholdK;
    long thresholdL;
    long thresholdM;
    int indexJ;
    long thresholdN;
    long thresholdO;
    long timeAe;
    long timeAf;
    long timeAg;
    long timeAh;
    long timeAi;
    long timeAj;
    String textK;
    private boolean flagBi;
    int indexK;
    boolean flagBj;
    long timeAk;
    String textL;
    int debugFlag;
    String textM;
    String textN;
    String textO;
    String textP;
    String textQ;
    String textR;
    String textS;
    String textT;
    double sumD;
    double sumE;
    double sumF;
    int indexM;
    long timeAl;
    long timeAm;
    String textU;
    String textV;
    int indexN;
    boolean flagBk;
    int indexO;
    String textW;
    String textX;
    int indexP;
    int indexQ;
    int indexR;
    String textY;
    int indexS;
    long timeAn;
    String textZ;
    String textAa;
    boolean flagBl;
    long timeAo;
    long timeAp;
    long timeAq;
    long timeAr;
    String textAb;
    boolean flagBm;
    Location locC;
    Location locD;
    long timeAs;
    long timeAt;
    long timeAu;
    long timeAv;
    public Location locE;
    public Location locF;
    public Location locG;
    public int indexT;
    public String textAc;
    double valF;
    int indexU;
    int indexV;
    int indexW;
    boolean flagBn;
    boolean flagBo;
    long timeAw;
    long timeAx;
    boolean flagBp;
    /**
     * Created empty in the constructor, so it is non-null on every instance right after
     * construction.
     */
    LinkedList queue;
    long timeAy;
    public String textAd;
    public String textAe;
    public String textAf;
    public String textAg;

    /**
     * Sets defaults for most fields; several speeds, values and indices start at -1 or -1.0, and
     * valE starts at -9999.0, so 0 stays a distinct value for them.
     */
    private MobilityState2(MobilityService service) {
        mService = service;
        flagAd = false;
        flagAe = false;
        flagAf = true;
        intervalA = 0;
        intervalB = 0;
        timeA = 0;
        timeB = 0x1L;
        counterA = 0;
        timeC = 0x0L;
        timeD = 0x0L;
        timeE = 0x0L;
        timeF = 0x0L;
        timeG = 0x0L;
        timeH = 0x0L;
        timeI = 0x0L;
        timeJ = 0x0L;
        timeK = 0x0L;
        timeL = 0x0L;
        timeAz = 0x0L;
        flagAg = false;
        flagAh = false;
        timeM = 0x0L;
        timeN = 0x0L;
        timeO = 0x0L;
        indexD = 0x0;
        flagAi = false;
        flagAj = true;
        flagAk = false;
        counterB = 0x0;
        timeP = 0x0L;
        timeQ = 0x0L;
        timeR = 0x0L;
        timeS = 0x0L;
        timeT = 0x0L;
        timeU = 0x0L;
        timeV = 0x0L;
        timeW = 0x0L;
        timeX = 0x3L;
        timeY = -1L;
        speedA = -1.0;
        speedB = -1.0;
        indexF = -1;
        speedC = -1.0;
        locA = null;
        locB = null;
        valA = -1.0;
        valB = -1.0;
        flagAl = false;
        counterC = 0x0;
        textA = "";
        flagAm = false;
        accA = 0.0f;
        timeZ = 0x0L;
        timeAa = 0x0L;
        timeAb = 0x0L;
        textB = "";
        valC = 0.0;
        valD = 0.0;
        textC = "";
        valE = -9999.0;
        timeAc = 0x0L;
        flagAn = true;
        intervalC = 0x0;
        flagAo = false;
        flagAp = false;
        flagAq = false;
        flagAr = false;
        flagAs = true;
        // textD and textE share DATA[17] as their base, so their sizes differ predictably: textE
        // passes one more as cooldownE, giving a buffer 11 bytes longer, and one less as timeGap,
        // so its first byte is 11 higher. Its thresholdM is also one less, so it starts reading
        // DATA five entries later.
        byte seed = (byte) (DATA[17] + 1);
        // intern returns the pooled instance, so equal strings share one object.
        textD = unscramble(seed, seed, DATA[17]).intern();
        byte first = DATA[17];
        byte second = first;
        textE = unscramble(first, second, (byte) (second + 1)).intern();
        flagAt = false;
        flagAu = false;
        flagAv = false;
        flagAw = false;
        flagAx = false;
        flagAy = false;
        indexH = 0x0;
        indexI = 0x0;
        flagAz = false;
        timeAd = 0x0L;
        flagBa = false;
        flagBb = false;
        textF = "";
        textG = "";
        textH = "";
        textI = "";
        textJ = "";
        flagBc = false;
        flagBd = false;
        flagBe = false;
        flagBf = false;
        flagBg = false;
        flagBh = false;
        // Fixed numeric defaults; the constructor is the only place in this class that sets them.
        thresholdA = 0xFL;
        thresholdB = 100L;
        thresholdC = 100L;
        thresholdD = 0x0L;
        thresholdE = 24L;
        thresholdF = 0xFL;
        thresholdG = 0xFL;
        thresholdH = 0xFL;
        thresholdI = 0x3CL;
        thresholdJ = 0x1EL;
        thresholdK = 0x78L;
        thresholdL = 0x32L;
        thresholdM = 0x0L;
        indexJ = 0x5;
        thresholdN = 0xAL;
        thresholdO = 3600L;
        timeAe = 0x0L;
        timeAf = 0x0L;
        timeAg = 0x0L;
        timeAh = 0x0L;
        timeAi = 0x0L;
        timeAj = 0x0L;
        textK = "";
        flagBi = false;
        indexK = 0x0;
        flagBj = false;
        timeAk = 0x0L;
        textL = "";
        debugFlag = 0x0;
        textM = "";
        textN = "";
        textO = "";
        textP = "";
        textQ = "";
        textR = "";
        textS = "";
        textT = "";
        sumD = 0.0;
        sumE = 0.0;
        sumF = 0.0;
        indexM = 0x0;
        timeAl = 0x0L;
        timeAm = 0x0L;
        textU = "";
        textV = "";
        indexN = 0x0;
        flagBk = false;
        indexO = -1;
        textW = "";
        textX = "";
        indexP = -1;
        indexQ = -1;
        indexR = -1;
        textY = "";
        indexS = 0x4;
        timeAn = 0x0L;
        textZ = null;
        textAa = "";
        flagBl = false;
        timeAo = 0x0L;
        timeAp = 0x0L;
        timeAq = 0x0L;
        timeAr = 0x0L;
        textAb = "";
        flagBm = false;
        locC = null;
        locD = null;
        timeAs = 0x0L;
        timeAt = 0x0L;
        timeAu = 0x0L;
        timeAv = 0x0L;
        locE = null;
        locF = null;
        locG = null;
        indexT = 0x0;
        textAc = "";
        valF = 0.0;
        indexU = -1;
        indexV = -1;
        indexW = -1;
        flagBn = false;
        flagBo = false;
        timeAw = 0x0L;
        timeAx = 0x0L;
        flagBp = false;
        queue = new LinkedList();
        timeAy = 0x0L;
        textAd = "";
        textAe = "";
        textAf = "";
        textAg = "";
    }

    /**
     * The byte argument is never read; this constructor only delegates, so callers outside this
     * class can reach the private setup.
     */
    MobilityState2(MobilityService service, byte ignored) {
        this(service);
    }

    /**
     * Resets modeB to -1 on the given instance and returns that same -1.
     */
    static int access$13100(MobilityState2 state) {
        state.modeB = -1;
        return -1;
    }

    /**
     * Clears lastSleepCheck to 0 and returns the 0 it stored.
     */
    static long access$15200(MobilityState2 state) {
        state.lastSleepCheck = 0L;
        return 0L;
    }

    /**
     * Returns a constant and reads no state.
     */
    static int access$21700() {
        return 0;
    }

    /**
     * Returns a constant and reads no state.
     */
    static long access$29300() {
        return 0L;
    }

    /**
     * Callers pass bytes, which widen to int and short here. The result has cooldownE * 11 + 6
     * characters, and reading starts at DATA[9 - thresholdM * 5]. If that size is negative, new
     * byte[] throws NegativeArraySizeException. If the walk runs past either end of DATA, it
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String unscramble(
            int timeGap,
            short thresholdM,
            short cooldownE
    ) {
        // each output byte is the previous one minus the next DATA byte and 8
        byte[] data;
        // Example: cooldownE = 2 gives 2 * 11 + 6 = 28 output bytes.
        int dataSize = cooldownE * 11 + 6;
        byte[] result = new byte[dataSize];
        data = result;
        // Starting byte value; for example, timeGap = 3 gives 115 - 33 = 82, and the byte cast on
        // storing keeps only the low 8 bits.
        int length = 115 - timeGap * 11;
        // Example: thresholdM = 0 starts the walk at DATA[9]; each step of 1 in thresholdM moves
        // the start five entries earlier.
        int refIndex = 9 - thresholdM * 5;

        int index = 0;

        while (true) {
            // The cast truncates, so results of the subtraction below 128 or above 127 wrap around
            // instead of failing.
            data[index] = (byte) length;

            int nextIndex = index + 1;

            // The last byte is written before this check returns, so a buffer of n bytes reads
            // only n - 1 DATA entries; for 28 bytes that is DATA[refIndex] through DATA[refIndex +
            // 26].
            if (index == dataSize - 1) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte to a char from 0 to 255
                // one to one, without using any charset.
                return new String(data, 0);
            }

            byte decrement = DATA[refIndex];

            if ((guard + 55) % 2 != 0) {
            }

            // Each step subtracts the current DATA entry plus 8 from the running value; for
            // example, a running value of 82 and an entry of 3 give 71 for the next byte.
            length = length - decrement - 8;
            refIndex++;

            index = nextIndex;
        }
    }
}
