package parser;

import androidx.lifecycle.Observer;

/** Parses a chunk of a byte stream, handing each item it reads to the output in order. */
public interface ChunkParser {
    void parse(byte[] data, int offset, int length, Options options, Observer<Object> output);

    /** How a chunk is parsed; {@link #DEFAULT} hands on every item. */
    final class Options {
        public static final Options DEFAULT = new Options();
    }
}
