package fenronor.pd.service;

/**
 * One request in the queue
 *
 */
public abstract class ParkingReporterTask$Request
{
    /** The reporter. */
    private ParkingReporterTask reporter;
    
    /**
     * The key under which the result is kept
     */
    final String resultKey;

    /**
     * The request path
     */
    final String path;

    /**
     * Instantiates a new request.
     *
     * @param prt ParkingReporterTask
     * @param resultKey the result key
     * @param requestPath the request path
     */
    public ParkingReporterTask$Request(ParkingReporterTask prt, String resultKey, String requestPath)
    {
        reporter = prt;
        this.resultKey = resultKey;
        // The path is what SendTask measures as the sent size, with one counted per character.
        path = requestPath;
    }

    /**
     * Gets the send method
     *
     * @return the send method
     */
    public abstract ParkingReporterTask$SendMethod getMethod();

}
