/*
 * Wraps the JDK's natural and reverse orders and builds multi-key comparators on a null-first
 * value comparison.
 */
package kotlin.comparisons;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/** The comparator builders behind the ComparisonsKt facade. */
final class Comparisons {
    private Comparisons() {
    }

    @SafeVarargs
    static <T> Comparator<T> compareBy(final Function1<? super T, ? extends Comparable<?>>... selectors) {
        if (selectors.length == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // Selectors run in order on both arguments and later ones run only on a tie; for
                // (1, "b") against (1, "a"), the first selector gives 0 and the second decides.
                for (Function1<? super T, ? extends Comparable<?>> selector : selectors) {
                    int diff = compareValues(selector.invoke(a), selector.invoke(b));
                    if (diff != 0) {
                        return diff;
                    }
                }
                return 0;
            }
        };
    }

    static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return Comparator.naturalOrder();
    }

    static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return Comparator.reverseOrder();
    }

    @SuppressWarnings("unchecked")
    static <T extends Comparable<?>> int compareValues(T a, T b) {
        // The same reference, both null included, is 0 without calling compareTo; otherwise null
        // sorts first, so compareValues(null, 3) is -1.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
