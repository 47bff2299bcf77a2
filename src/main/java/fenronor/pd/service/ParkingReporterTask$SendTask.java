/*
 * Drains one send queue on a worker thread, sending its requests in order to the queue's base URL
 * until the queue empties or a failure ends the run. Each request is read at the head, sent as GET
 * or POST through HttpHelper, and removed only once it succeeds or the server answers with a 4xx
 * code. Results under certain keys are kept, and after the loop one of them is published to
 * ParkingReporterTask's shared state under stateLock, followed by event 9 to MobilityService. The
 * queue's retryCount and lastSendMinute record failures, and the channel's busy flag in
 * reporter.channelSendingFlags is cleared at the end whatever happened.
 */
package fenronor.pd.service;

import fenronor.pd.internal.HttpHelper;
import fenronor.pd.internal.Logger2;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * The Task that is responsible for the actual sending
 *
 */
public final class ParkingReporterTask$SendTask implements Runnable
{
    /** The reporter. */
    private ParkingReporterTask reporter;
    
    /**
     * The queue
     */
    private ParkingReporterTask$SendQueue queue;
    
    /**
     * Allow retry
     */
    private boolean allowRetry;
    

    /**
     * Instantiates a new send task.
     *
     * @param prt the reporter
     * @param queue the queue
     * @param allowRetry true to allow retries
     */
    public ParkingReporterTask$SendTask(ParkingReporterTask prt, ParkingReporterTask$SendQueue queue, boolean allowRetry)
    {
        // The queue's index also selects this channel's POST parameters and its busy flag.
        reporter = prt;
        this.queue = queue;
        this.allowRetry = allowRetry;
    }

    /**
     * The run function of the thread, this is where all handling is done
     */
    @Override
    public final void run()
    {
      // Any exception ends the run and is logged, but the finally block still clears the busy flag.
      try{
        // Empty strings mean no result of that kind was received, which TextUtils.isEmpty checks
        // after the loop.
        String tripId = "";
        String body = "";
        String someId = "";

        // Counts requests that left the queue in this run, both successes and 4xx drops; it
        // decides whether a later failure is treated as a retry.
        int msgsSent = 0;
        for (;;)
        {
            // The head is only read here and is removed after the outcome is known, so a failed
            // request stays first for the next run.
            if (queue.requests.size() > 0)
            {
                final ParkingReporterTask$Request req = queue.requests.get(0);
                final String data = req.path;
                // The byte total below counts the characters of the path only, for POST as well,
                // not of the body.
                final int size = data.length();
                final String key = req.resultKey;
                String res = null;

                if (req.getMethod() == ParkingReporterTask$SendMethod.Get)
                {
                    res = HttpHelper.get(queue.baseUrl, data);
                }
                else if (req.getMethod() == ParkingReporterTask$SendMethod.Post)
                {
                    final ParkingReporterTask$PostRequest post = (ParkingReporterTask$PostRequest) req;
                    // POST parameters are picked per channel by the queue index, so index must lie
                    // within reporter.postParams.
                    res = HttpHelper.post(ParkingReporterTask.appContext, queue.baseUrl, post.body, data, reporter.postParams[queue.index]);
                }
                else
                {
                    // Any other method aborts the run; the catch logs it and the finally still
                    // clears the busy flag.
                    throw new IllegalStateException(decode(-ENCODED_DATA[1], ENCODED_DATA[16], (byte)(ENCODED_DATA[16] | 0x33)) + req.getMethod());
                }

                Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                        decode(51, ENCODED_DATA[67], ENCODED_DATA[0]),
                        res == null ? decode((short)(decodeKey - 2), (byte)(ENCODED_DATA[6] - 1), ENCODED_DATA[13]) : ((res == "") ? decode(ENCODED_DATA[6], (byte)-ENCODED_DATA[21], ENCODED_DATA[16]) : res),
                        decode(155, ENCODED_DATA[31], (byte)35),
                        HttpHelper.lastResponseCode,
                        decode(91, ENCODED_DATA[19], (byte)81),
                        queue.baseUrl
                        );
                if (res != null)
                {
                    // A null response is the failure signal; any non-null string, even an empty
                    // one, counts as success.
                    queue.requests.remove(0);
                    synchronized(ParkingReporterTask.stateLock)
                    {
                        ParkingReporterTask.totalBytesSent += size;
                    }
                    // Only the last response seen for each key survives the loop, since later
                    // matches overwrite earlier ones.
                    if (key.equalsIgnoreCase(decode(ENCODED_DATA[44], ENCODED_DATA[24], (byte)(decodeKey & 0xaf))))
                    {
                        tripId = res;
                    }
                    else if (key.equalsIgnoreCase(decode(ENCODED_DATA[51], (byte)-ENCODED_DATA[45], ENCODED_DATA[4])))
                    {
                        body = res;
                    }
                    else if (key.equalsIgnoreCase(decode(37, ENCODED_DATA[31], (byte)(ENCODED_DATA[31] | 0x11))))
                    {
                        // this key keeps a fixed value, not the response
                        someId = decode((short)(ENCODED_DATA[6] - 1), ENCODED_DATA[6], (byte)(ENCODED_DATA[6] | 9));
                    }

                    // The first success in a run clears the failure count left by earlier runs.
                    if (msgsSent == 0)
                    {
                        queue.retryCount = 0;
                    }
                    msgsSent++;
                    Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                            decode(139, ENCODED_DATA[59], ENCODED_DATA[0]),
                            decode(ENCODED_DATA[26], (byte)(ENCODED_DATA[6] - 1), (byte)-ENCODED_DATA[5]),
                            key,
                            decode(97, ENCODED_DATA[102], ENCODED_DATA[0]),
                            decode(ENCODED_DATA[48], ENCODED_DATA[27], ENCODED_DATA[133]),
                            queue.retryCount
                            );
                    MobilityService.sentMessages++;
                }
                else
                {
                    Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                            decode(139, ENCODED_DATA[59], ENCODED_DATA[0]),
                            decode(ENCODED_DATA[26], (byte)(ENCODED_DATA[6] - 1), (byte)-ENCODED_DATA[5]),
                            key,
                            decode(ENCODED_DATA[16], (byte)(ENCODED_DATA[16] | 0x15), (byte)(decodeKey & 0xa5)),
                            decode(ENCODED_DATA[48], ENCODED_DATA[27], ENCODED_DATA[133]),
                            queue.retryCount
                            );
                    // A 4xx reply means the request itself is rejected, so it is dropped rather
                    // than retried and the loop moves on; msgsSent grows so a later failure is not
                    // counted as a retry.
                    if ((HttpHelper.lastResponseCode >= 400) && (HttpHelper.lastResponseCode < 500))
                    {
                        queue.requests.remove(0); // don't repeat this request
                        msgsSent++;
                    }
                    else
                    {
                        // Any other failure ends the run. If something was already sent in this
                        // run, the count is reset and only the time is stamped; otherwise the
                        // count grows, capped at 9, when retries are off or this is the first
                        // failure. Example: with allowRetry true and retryCount 3, a failure
                        // leaves both retryCount and lastSendMinute unchanged.
                        if (msgsSent > 0)
                        {
                            // Minutes since the epoch by integer division, e.g. 120000 ms becomes
                            // 2.
                            queue.lastSendMinute = System.currentTimeMillis() / 60000;
                            queue.retryCount = 0;
                        }
                        else if (!allowRetry ||
                                (allowRetry && queue.retryCount == 0))
                        {
                            if (queue.retryCount < 9)
                            {
                                queue.retryCount++;
                            }
                            queue.lastSendMinute = System.currentTimeMillis() / 60000;
                        }
                        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                                decode(173, ENCODED_DATA[50], ENCODED_DATA[0]),
                                decode(186, ENCODED_DATA[19], (byte)(ENCODED_DATA[19] | 0x40)),
                                HttpHelper.lastResponseCode,
                                decode(ENCODED_DATA[24], ENCODED_DATA[27], (byte)(ENCODED_DATA[92] + 1)),
                                decode(ENCODED_DATA[24], ENCODED_DATA[27], (byte)(ENCODED_DATA[92] + 1))
                                );
                        break;
                    }
                }
            }
            else
            {
                break;
            }
        }
        // Only one result is published per run, in order of precedence: tripId, then body, then
        // someId.
        if (!TextUtils.isEmpty(tripId))
        {
            synchronized(ParkingReporterTask.stateLock)
            {
                ParkingReporterTask.tripIdMessage = decode(145, ENCODED_DATA[102], (byte)(decodeKey & 0xaf)) + tripId;
            }
            MobilityService.notifyEvent(9);
        }
        else if (!TextUtils.isEmpty(body))
        {
            synchronized(ParkingReporterTask.stateLock)
            {
                ParkingReporterTask.bodyMessage = decode((short)(decodeKey & 0xbd), ENCODED_DATA[51], ENCODED_DATA[4]) + body;
            }
            MobilityService.notifyEvent(9);
        }
        else if (!TextUtils.isEmpty(someId))
        {
            synchronized(ParkingReporterTask.stateLock)
            {
                ParkingReporterTask.someIdMessage = decode((short)(decodeKey & 0x1cf), ENCODED_DATA[84], (byte)(ENCODED_DATA[84] | 0x12)) + someId;
                // Here the event is raised while stateLock is still held, unlike the two branches
                // above.
                MobilityService.notifyEvent(9);
            }
        }
        synchronized(ParkingReporterTask.stateLock)
        {
            // Adds the time elapsed since reporter.sendStartTime; reached only when the loop ends
            // without an exception.
            ParkingReporterTask.totalSendTime += SystemClock.elapsedRealtime() - reporter.sendStartTime;
        }
      }
      catch(Exception e)
      {
        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, e);
      }
      finally
      {
        // Runs on every exit, so the channel is marked idle even after an exception.
        synchronized(ParkingReporterTask.sendingLock)
        {
            reporter.channelSendingFlags[queue.index] = false;
        }
      }
    }

    /**
     * Byte table read by decode; each call walks a slice of it starting at 190 minus keyDelta.
     */
    static private final byte[] ENCODED_DATA = new byte[] {49,-121,-18,61,41,-50,22,-1,-10,-3,12,-5,2,44,-43,12,0,-17,-8,11,24,-23,-13,1,19,-5,3,20,-34,8,1,14,0,-9,8,-50,22,-1,-10,-3,12,-5,2,53,27,-16,-16,8,7,2,6,15,-8,11,-4,-4,8,40,-44,9,-13,1,19,-5,3,-13,-38,10,1,-24,4,-2,0,-7,10,79,-82,15,-8,11,69,-76,9,-14,13,-6,12,69,-83,-4,10,12,70,15,3,1,-1,-13,1,15,-12,-3,18,-12,83,-64,-2,1,-13,14,-13,1,-33,1,24,-20,0,-2,-6,4,-4,8,9,-44,14,-5,-7,9,24,13,-25,1,-10,48,-42,4,-12,18,7,-17,-12,-3,18,-12,83,-49,-18,-13,4,2,2,-4,15,-33,1,24,-20,0,-2,-6,4,-4,8,-16,-16,8,7,2,1,-1,-7,-4,11,0,-18,-25,1,-10,48,-42,4,-12,18,14,-14,3,-6,-4,10,12,6,-7,-2};
    /**
     * With decodeState fixed at 1, (1 + 75) % 2 is 0, so decode always starts in state 55;
     * decodeKey is only used to derive decode arguments.
     */
    private static int decodeState = 1;
    private static int decodeKey = 126;

    /**
     * Decodes a string from ENCODED_DATA.
     */
    private static String decode(int keyDelta, short length, byte seed)
    {
        // Worked example: length 20 gives a 5-byte result; the first byte is seed + 34 and each
        // following byte is the previous value minus the next table byte plus one, read upward
        // from index 190 - keyDelta.
        int size = 25 - length;
        byte[] encodedData = ENCODED_DATA;
        byte[] decoded = new byte[size];
        int lastIndex = size - 1;
        int dataIndex = 190 - keyDelta;
        int value = seed + 34;
        int iterationIndex = 0;

        decodeLoop:
        for (;;)
        {
            decoded[iterationIndex] = (byte) value;
            if (iterationIndex == lastIndex)
            {
                // new String(byte[], int) with high byte 0 makes each char the decoded byte's
                // value with a zero high byte; intern returns the pooled copy.
                return new String(decoded, 0).intern();
            }
            iterationIndex++;
            byte data = encodedData[dataIndex];
            int stateCase = 0;
            int stateReady;
            // Both state cases, and the fallback that moves to 47, take the same step, so the
            // branch taken does not change the result.
            if ((decodeState + 75) % 2 != 0)
            {
                stateReady = 0;
            }
            else
            {
                stateCase = 55;
                stateReady = 1;
            }
            // every state advances to the next byte the same way
            for (;;)
            {
                if (stateReady != 0)
                {
                    switch (stateCase)
                    {
                        case 47:
                            dataIndex++;
                            value = value + -data + 1;
                            continue decodeLoop;
                        case 55:
                            dataIndex++;
                            value = value + -data + 1;
                            continue decodeLoop;
                        default:
                            stateReady = 0;
                            continue;
                    }
                }
                stateCase = 47;
                stateReady = 1;
            }
        }
    }
}
