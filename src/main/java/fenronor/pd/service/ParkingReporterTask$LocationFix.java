package fenronor.pd.service;

/**
 * The <code>ParkingReporterTask$LocationFix</code> holds
 * a location fix.
 */
public final class ParkingReporterTask$LocationFix
{
    /** The reporter. */
    private ParkingReporterTask reporter;

    /**
     * fix latitude
     */
    public double latitude;

    /**
     * accuracy
     */
    public float accuracy;

    /**
     * speed
     */
    public float speed;

    /**
     * fix time
     */
    public long timestamp;

    /**
     * status
     */
    public int status;

    /**
     * The location provider
     */
    public String provider;
    
    /**
     * Fix type
     */
    public int type;
    
    /**
     * Instantiates a new location fix.
     *
     * @param prt the reporter
     */
    public ParkingReporterTask$LocationFix(ParkingReporterTask prt)
    {
        // Every fix field keeps its Java default of zero or null until it is set by the caller.
        reporter = prt;
    }

}
