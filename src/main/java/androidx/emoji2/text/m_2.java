package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataList;
import java.io.IOException;
import java.nio.ByteBuffer;

/** emoji2's metadata list reader under its R8 name. */
public final class m_2 {
    private m_2() {
    }

    public static MetadataList a(ByteBuffer buffer) throws IOException {
        return MetadataListReader.read(buffer);
    }
}
