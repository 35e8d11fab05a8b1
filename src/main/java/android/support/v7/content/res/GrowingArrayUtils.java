package android.support.v7.content.res;

import java.lang.reflect.Array;

/**
 * Growable array helpers: each puts value at index size and returns the array, a larger copy when
 * the given one is full.
 */
final class GrowingArrayUtils
{
    public static int[] append(int[] array, int size, int value)
    {
        if (size >= array.length) {
            int[] grown = new int[size * 2];
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }
        array[size] = value;
        return array;
    }

    /**
     * The grown copy keeps the element type of array.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] append(T[] array, int size, T value)
    {
        if (size >= array.length) {
            T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), size * 2);
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }
        array[size] = value;
        return array;
    }
}
