/*
 * A fixed-size grid of bytes stored row by row and read or written by (x, y), whose toString draws
 * cells 0 and 1 as digits and any other value as blanks.
 */
package matrix;

public final class ByteGrid {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        // Rows come first, so cells[y][x] is column x of row y; a negative size throws
        // NegativeArraySizeException.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte getCell(int x, int y) {
        return this.cells[y][x];
    }

    public final void setCell(int x, int y, int value) {
        // The int is cut to its low byte, so 257 is stored as 1 and 255 as -1; an index outside
        // the grid throws ArrayIndexOutOfBoundsException.
        this.cells[y][x] = (byte) value;
    }

    public final void setBit(int x, int y, boolean bit) {
        this.cells[y][x] = bit ? (byte) 1 : 0;
    }

    @Override
    public final String toString() {
        int width = this.width;
        int height = this.height;
        StringBuilder stringBuilder = new StringBuilder(2 * width * height + 2);
        int y = 0;
        for (int limit = height; y < limit; y++) {
            byte[] cells = this.cells[y];
            int x = 0;
            for (int limit2 = width; x < limit2; x++) {
                byte cell = cells[x];
                // Each cell takes two characters: 0 and 1 print as " 0" and " 1", any other value
                // as two spaces; a row of 1, 5, 0 gives " 1   0" and then a newline.
                switch (cell) {
                    case 0:
                        stringBuilder.append(" 0");
                        continue;
                    case 1:
                        stringBuilder.append(" 1");
                        continue;
                }
                stringBuilder.append("  ");
            }

            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}
