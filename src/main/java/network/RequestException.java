package network;

/** A gamification request that the executor could not take (TrackDao.execute). */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
