package android.support.v7.a;

import com.privanex.simplevibrationmeter.R;

/**
 * Styleables: N is the color state list item's attributes, in ascending id order; O, P and Q are
 * the indexes of android:color, android:alpha and alpha in it.
 */
public final class b
{
    public static final int[] N = {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};
    public static final int O = 0;
    public static final int P = 1;
    public static final int Q = 2;
}
