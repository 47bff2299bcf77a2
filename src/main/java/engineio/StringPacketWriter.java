/*
 * Encode callback that appends each string result to a shared builder as its length, a colon, then
 * the text, e.g. "4hi" becomes "3:4hi"; non-string data throws ClassCastException.
 */
package engineio;

import engineio.EnginePacketParser.EncodeCallback;

import java.io.Serializable;

public final class StringPacketWriter implements EncodeCallback {
    public final StringBuilder builder;

    public StringPacketWriter(StringBuilder sb) {
        this.builder = sb;
    }

    @Override
    public final void onEncoded(Serializable serializable) {
        String str = (String) serializable;
        StringBuilder builder = this.builder;
        builder.append(str.length());
        builder.append(':');
        builder.append(str);
    }
}
