package ha;

/** The transport library's dropped-event record under its R8 name. */
public final class c_2 {
    private c_2() {
    }

    /** Why events were dropped. */
    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
