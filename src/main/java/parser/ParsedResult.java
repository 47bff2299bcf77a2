package parser;

import java.util.List;

/** Every item a {@link ChunkParser} read from one chunk, in order. */
public final class ParsedResult {
    public final List<Object> items;

    public ParsedResult(List<Object> items) {
        this.items = items;
    }
}
