package android.support.v4.c;

/**
 * Color helpers.
 */
public final class a_2
{
    /**
     * Returns color with its alpha byte replaced by alpha.
     */
    public static int b(int color, int alpha)
    {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
