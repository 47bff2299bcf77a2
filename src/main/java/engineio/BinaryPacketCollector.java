/*
 * Encode callback that casts each encoded result to byte[] and appends it to the list given at
 * construction; any other value throws ClassCastException.
 */
package engineio;

import engineio.EnginePacketParser.EncodeCallback;

import java.io.Serializable;
import java.util.ArrayList;

public final class BinaryPacketCollector implements EncodeCallback<byte[]> {
    public final ArrayList packets;

    public BinaryPacketCollector(ArrayList arrayList) {
        this.packets = arrayList;
    }

    @Override
    public final void onEncoded(Serializable bArr) {
        packets.add((byte[]) bArr);
    }
}
