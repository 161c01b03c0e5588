package kotlin.comparisons;

/** The min and max helpers behind the ComparisonsKt facade; NaN wins, as in Math.min and Math.max. */
final class MinMax {
    private MinMax() {
    }

    static float minOf(float a, float... other) {
        float min = a;
        for (float value : other) {
            min = Math.min(min, value);
        }
        return min;
    }

    static float maxOf(float a, float... other) {
        float max = a;
        for (float value : other) {
            max = Math.max(max, value);
        }
        return max;
    }

    static <T extends Comparable<? super T>> T maxOf(T a, T b) {
        return a.compareTo(b) >= 0 ? a : b;
    }
}
