package fenronor.pd.service;

/**
 * The Class PostRequest.
 */
public final class ParkingReporterTask$PostRequest extends ParkingReporterTask$Request
{
    /** The reporter. */
    private ParkingReporterTask reporter;
    
    /**
     * The body
     */
    final String body;

    /**
     * Instantiates a new post request.
     *
     * @param prt ParkingReporterTask
     * @param data the request body
     * @param resultKey the result key
     * @param requestPath the request path
     */
    public ParkingReporterTask$PostRequest(ParkingReporterTask prt, String data, String resultKey, String requestPath)
    {
        super(prt, resultKey, requestPath);
        reporter = prt;
        // The body is sent as the POST payload, while the path is still what counts toward bytes
        // sent.
        body = data;
    }

    /* (non-Javadoc)
     * @see fenronor.pd.service.ParkingReporterTask$Request#getMethod()
     */
    @Override
    public final ParkingReporterTask$SendMethod getMethod()
    {
        // Always Post; SendTask relies on this to cast the request to
        // ParkingReporterTask$PostRequest.
        return ParkingReporterTask$SendMethod.Post;
    }
}
