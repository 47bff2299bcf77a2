package fenronor.pd.service;

/**
 * The Class GetRequest.
 */
public final class ParkingReporterTask$GetRequest extends ParkingReporterTask$Request
{
    /** The reporter. */
    private ParkingReporterTask reporter;
    
    /**
     * Instantiates a new get request.
     *
     * @param prt ParkingReporterTask
     * @param resultKey the result key
     * @param requestPath the request path
     */
    public ParkingReporterTask$GetRequest(ParkingReporterTask prt, String resultKey, String requestPath)
    {
        // Passes the same reporter to the base class and keeps its own reference; no request body
        // is stored, so the path alone carries the data.
        super(prt, resultKey, requestPath);
        reporter = prt;
    }
    
    /* (non-Javadoc)
     * @see fenronor.pd.service.ParkingReporterTask$Request#getMethod()
     */
    @Override
    public final ParkingReporterTask$SendMethod getMethod()
    {
        // Always Get, so SendTask sends this request with HttpHelper.get and never casts it.
        return ParkingReporterTask$SendMethod.Get;
    }
}
