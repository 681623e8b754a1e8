/*
 * Absolute-value max and min of two ints, boxed; Math.abs(Integer.MIN_VALUE) stays negative, so
 * that input ranks smallest.
 */
package satellite;

public class MathUtils {
    public static Integer maxAbs(int a, int b) {

        return Math.abs(a) > Math.abs(b) ? Math.abs(a) : Math.abs(b);
    }

    public static Integer minAbs(int a, int b) {

        return Math.abs(a) < Math.abs(b) ? Math.abs(a) : Math.abs(b);
    }
}
