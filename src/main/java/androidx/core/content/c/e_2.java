package androidx.core.content.c;

import java.lang.reflect.Array;

/**
 * androidx.core's GrowingArrayUtils under its R8 name: a and b put an element at currentSize,
 * growing the array (to twice its size, at least 8) when it is full.
 */
public final class e_2 {
    private e_2() {
    }

    public static int[] a(int[] array, int currentSize, int element) {
        if (currentSize + 1 > array.length) {
            int[] grown = new int[grownSize(currentSize)];
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] b(T[] array, int currentSize, T element) {
        if (currentSize + 1 > array.length) {
            T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), grownSize(currentSize));
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    private static int grownSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
