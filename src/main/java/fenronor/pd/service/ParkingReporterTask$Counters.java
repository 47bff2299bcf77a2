package fenronor.pd.service;

/**
 * The <code>ParkingReporterTask$Counters</code> class holds ParkingReporterTask
 * counters.
 */
public final class ParkingReporterTask$Counters
{
    /** The reporter. */
    private ParkingReporterTask reporter;

    /**
     * number of data segments sent
     */
    public int sentCount;

    /**
     * number of data segments which failed to send
     */
    public int failedCount;

    /**
     * number of retries
     */
    public int retryCount;

    /**
     * number of data bytes sent
     */
    public long totalBytes;

    /**
     * Copying constructor
     *
     * @param prt the reporter
     * @param c Counters
     */
    public ParkingReporterTask$Counters(ParkingReporterTask prt, ParkingReporterTask$Counters c)
    {
        // Copies the values into a new instance, so later changes to c do not show here.
        reporter = prt;
        sentCount = c.sentCount;
        failedCount = c.failedCount;
        retryCount = c.retryCount;
        totalBytes = c.totalBytes;
    }

    /**
     * Instantiates counters with all counters set to 0
     * @param prt (reporter)
     */
    public ParkingReporterTask$Counters(ParkingReporterTask prt)
    {
        // All counters start at Java's default of zero.
        reporter = prt;
    }
}
