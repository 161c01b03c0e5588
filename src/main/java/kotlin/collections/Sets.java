/*
 * Builds sets by copying the varargs array; setOf wraps a LinkedHashSet read-only or returns the
 * shared empty set, while hashSetOf keeps no order.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** The set builders behind the SetsKt facade; the sets keep insertion order. */
final class Sets {
    private Sets() {
    }

    @SafeVarargs
    static <T> Set<T> setOf(T... elements) {
        // Duplicates collapse at their first position: b, a, b gives [b, a].
        return elements.length > 0 ? Collections.unmodifiableSet(mutableSetOf(elements)) : emptySet();
    }

    static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }

    @SafeVarargs
    static <T> Set<T> mutableSetOf(T... elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    @SafeVarargs
    static <T> HashSet<T> hashSetOf(T... elements) {
        return new HashSet<>(Arrays.asList(elements));
    }
}
