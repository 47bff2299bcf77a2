package la;

/** The transport runtime's event store under its R8 name: {@code s} clears its expired events, answering how many went. */
public class c_2 {
    public int expired;

    public Object s() {
        int cleaned = expired;
        expired = 0;
        return cleaned;
    }
}
