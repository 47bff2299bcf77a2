/*
 * Turns an ML Kit InputImage into one byte buffer holding a full luma plane followed by
 * interleaved chroma bytes. Format 17 returns its own buffer and format 35 is assembled from its
 * three planes. Format 842094169 has its two separate chroma planes interleaved, and format -1 is
 * converted from bitmap pixels. Any other format throws MlKitException with code 13.
 */
package vision;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import androidx.fragment.app.n_2;

import com.google.android.gms.common.internal.Preconditions;

import java.nio.ByteBuffer;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

public final class ImageConverter {

    /**
     * The plane's row count is its limit divided by rowStride, rounded up, and the subsampling
     * factor is the full height divided by that count. For example, a 640x480 frame with a 240-row
     * plane gives factor 2, so 320 samples per row. Samples are read pixelStride apart and written
     * step apart, so a step of 2 interleaves two planes.
     */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] bytes, int i_offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int limit = buffer.limit();
        int rowStride = plane.getRowStride();
        int height2 = (limit + rowStride - 1) / rowStride;
        if (height2 == 0) {
            return;
        }
        int columns = width / (height / height2);
        int row = 0;
        for (int i = 0; i < height2; i++) {
            int pos = row;
            for (int j = 0; j < columns; j++) {
                bytes[i_offset] = buffer.get(pos);
                i_offset += step;
                pos += plane.getPixelStride();
            }
            row += plane.getRowStride();
        }
    }

    public static ByteBuffer toYuvBuffer(InputImage frame) throws MlKitException {
        int i = 0;
        if (frame.getFormat() != -1) {
            if (frame.getFormat() == 17) {
                ByteBuffer buffer = Preconditions.checkNotNull(frame.getByteBuffer());
                return buffer;
            } else if (frame.getFormat() != 35) {
                if (frame.getFormat() != 842094169) {
                    throw new MlKitException("Unsupported image format", 13);
                }
                ByteBuffer yuv_420 = Preconditions.checkNotNull(frame.getByteBuffer());
                yuv_420.rewind();
                // The buffer is treated as six equal parts: four of luma and one for each chroma
                // plane. A 640x480 frame has limit 460800, so size is 76800 and luma fills 307200
                // bytes.
                int size = yuv_420.limit() / 6;
                ByteBuffer buffer2 = ByteBuffer.allocateDirect(yuv_420.limit());
                int index = 0;
                int ySize;
                while (true) {
                    ySize = size * 4;
                    if (index >= ySize) {
                        break;
                    }
                    buffer2.put(index, yuv_420.get(index));
                    index++;
                }
                // Interleave the two chroma planes after the luma plane
                while (i < size + size) {
                    // Even i reads the first chroma plane at ySize + i/2 and odd i reads the
                    // second at ySize + size + i/2, so the output alternates between the two
                    // planes.
                    buffer2.put(i + ySize, yuv_420.get(((i % 2) * size) + ySize + (i / 2)));
                    i++;
                }
                return buffer2;
            } else {
                Image.Plane[] planes = frame.getPlanes();
                Preconditions.checkNotNull(planes);
                int size2 = frame.getWidth() * frame.getHeight();
                byte[] nv21 = new byte[n_2.m(size2, 4, size2)];
                ByteBuffer buffer3 = planes[1].getBuffer();
                ByteBuffer buffer4 = planes[2].getBuffer();
                int position = buffer4.position();
                int limit = buffer3.limit();
                // Moving V's start forward by one and U's end back by one lets compareTo test
                // whether the two planes view one interleaved VU buffer. The position and limit
                // are restored right after, so later reads see the full buffers.
                buffer4.position(position + 1);
                buffer3.limit(limit - 1);
                // Checks whether the V and U planes already share one interleaved buffer
                boolean vuInterleaved = buffer4.remaining() == ((size2 + size2) / 4) - 2 && buffer4.compareTo(buffer3) == 0;
                buffer4.position(position);
                buffer3.limit(limit);
                if (vuInterleaved) {
                    // On the bulk path, luma is copied first, then the first V byte, then the U
                    // buffer, whose bytes already alternate U and V.
                    planes[0].getBuffer().get(nv21, 0, size2);
                    ByteBuffer buffer5 = planes[1].getBuffer();
                    planes[2].getBuffer().get(nv21, size2, 1);
                    buffer5.get(nv21, size2 + 1, (size2 + size2) / 4 - 1);
                } else {
                    copyPlane(planes[0], frame.getWidth(), frame.getHeight(), nv21, 0, 1);
                    // U lands at odd offsets and V at even offsets from size2, so each chroma pair
                    // starts with V.
                    copyPlane(planes[1], frame.getWidth(), frame.getHeight(), nv21, size2 + 1, 2);
                    copyPlane(planes[2], frame.getWidth(), frame.getHeight(), nv21, size2, 2);
                }
                return ByteBuffer.wrap(nv21);
            }
        } else {
            Bitmap bitmap = Preconditions.checkNotNull(frame.getBitmapInternal());
            // Hardware bitmaps are copied to ARGB_8888 first, because getPixels can't read their
            // pixels.
            if (Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int width_height = width * height;
            int[] pixels = new int[width_height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int ceil = (int) Math.ceil(height / 2.0d);
            // Capacity is the luma size plus one chroma pair for each 2x2 block, rounded up; a 5x3
            // bitmap needs 15 + 2*2*3 = 27 bytes.
            ByteBuffer buffer6 = ByteBuffer.allocateDirect((ceil + ceil) * ((int) Math.ceil(width / 2.0d)) + width_height);
            int v = 0;
            int y_index = 0;
            for(int i_height=0; i_height<height; ++i_height){
                for(int i_width=0; i_width<width; ++i_width){
                    int pixel = pixels[v];
                    int blue = pixel & 0xff;
                    int red = (pixel>>16) & 0xff;
                    int green = (pixel>>8) & 0xff;
                    // Fixed-point luma with offset 16, clamped to 255. Here i counts luma bytes,
                    // while width_height serves as the chroma write index, written as V then U.
                    buffer6.put(i++, (byte) Math.min(255, 16 + ((red*66 + green*129 + blue*25 + 128)>>8)));
                    v++;
                    // Chroma is sampled from the pixel just written
                    if((i_height %2 == 0) && ((v - 1) %2 == 0)){
                        buffer6.put(width_height++, (byte) Math.min(255, 128 + ((red*112 + green*-94 + blue*-18 + 128)>>8)));
                        buffer6.put(width_height++, (byte) Math.min(255, 128 + ((red*-38 + green*-74 + blue*112 + 128)>>8)));
                    }
                }
            }
            return buffer6;
        }
    }
}
