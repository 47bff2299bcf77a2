package fenronor.pd.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A queue of send requests
 *
 */
final class ParkingReporterTask$SendQueue
{
    /**
     * Time, in minutes since the epoch, at which sending last stopped on a failure
     */
    long lastSendMinute;
    
    /** The reporter. */
    private ParkingReporterTask reporter;
    
    /**
     * The requests
     */
    List<ParkingReporterTask$Request> requests;
    
    /**
     * Base URL, this is the server to which the requests are sent
     */
    String baseUrl;
    
    /**
     * The number of failed sends, capped at 9
     */
    int retryCount;
    
    /** The index. */
    int index;
    
    /**
     * The marker byte is ignored; this overload only forwards to the private constructor.
     */
    ParkingReporterTask$SendQueue(ParkingReporterTask prt, String baseUrl, int index, byte marker)
    {
        this(prt, baseUrl, index);
    }
    
    /**
     * Instantiates a new send queue.
     *
     * @param prt the reporter
     * @param baseUrl the base url
     * @param index the index
     */
    private ParkingReporterTask$SendQueue(ParkingReporterTask prt, String baseUrl, int index)
    {
        reporter = prt;
        
        // Synchronized because requests may be added elsewhere while SendTask reads and removes
        // element 0.
        requests = Collections.synchronizedList(new ArrayList<ParkingReporterTask$Request>());
        retryCount = 0;
        lastSendMinute = 0;
        this.baseUrl = baseUrl;
        // The index selects this queue's slot in reporter.postParams and reporter.queueBusy.
        this.index = index;
    }
}
