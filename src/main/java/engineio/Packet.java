/*
 * Immutable pair of a packet type name and its data; the no-argument constructor always throws.
 */
package engineio;

import java.io.Serializable;

public final class Packet<T> {
    public final T data;
    public final String type;

    public Packet() {
        throw null;
    }

    public Packet(String str, Serializable serializable) {
        this.type = str;
        this.data = (T) serializable;
    }
}
