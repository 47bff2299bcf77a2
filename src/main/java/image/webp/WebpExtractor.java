/*
 * Media3 extractor for WebP images: sniff peeks at the RIFF header to accept only files whose RIFF
 * form type is WEBP, and init, read and seek are passed straight to a SingleSampleExtractor set up
 * with the image/webp MIME type.
 */
package image.webp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.y_2;

import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;
import java.util.List;

import androidx.media3.common.util.ParsableByteArray;

public final class WebpExtractor implements Extractor {
    public final ParsableByteArray headerBuffer = new ParsableByteArray(4);
    public final SingleSampleExtractor webpReader = new SingleSampleExtractor(-1, -1, "image/webp");

    @Override // extractor.Extractor
    public final void seek(long psn, long rn) {
        this.webpReader.seek(psn, rn);
    }

    @Override // extractor.Extractor
    public final Extractor getUnderlyingImplementation() {
        // No wrapped implementation exists, so the extractor reports itself.
        return this;
    }

    @Override // extractor.Extractor
    public final int read(ExtractorInput input, PositionHolder output) throws IOException {
        return this.webpReader.read(input, output);
    }

    @Override // extractor.Extractor
    public final boolean sniff(ExtractorInput input) throws IOException {
        // reset(4) rewinds the 4-byte buffer before each peek; readUnsignedInt reads the bytes
        // big-endian, and peeking does not consume input, so a failed sniff leaves the stream for
        // other extractors.
        this.headerBuffer.reset(4);
        ((DefaultExtractorInput) input).peekFully(this.headerBuffer.getData(), 0, 4, false);
        // "RIFF"
        if (this.headerBuffer.readUnsignedInt() != 1380533830) {
            return false;
        }
        ((DefaultExtractorInput) input).advancePeekPosition(4, false);
        // After the RIFF tag the 4-byte chunk size is skipped, so this peek reads bytes 8 to 11,
        // the form type.
        this.headerBuffer.reset(4);
        ((DefaultExtractorInput) input).peekFully(this.headerBuffer.getData(), 0, 4, false);
        // "WEBP"
        return this.headerBuffer.readUnsignedInt() == 1464156752;
    }

    @Override // extractor.Extractor
    public final void init(ExtractorOutput output) {
        this.webpReader.init(output);
    }

    @Override // extractor.Extractor
    public final List getSniffFailureDetails() {
        // No failure details are collected, so an empty list is always returned.
        y_2.b_2 ignored = y_2.b;
        return ImmutableList.of();
    }

    @Override // extractor.Extractor
    public final void release() {
    }
}
