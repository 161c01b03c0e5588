package kotlin.collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/** The JVM-specific set helpers behind the SetsKt facade. */
final class SetsJvm {
    private SetsJvm() {
    }

    static <T> Set<T> setOf(T element) {
        return Collections.singleton(element);
    }

    /** The builder's elements, read-only from now on. */
    static <T> Set<T> build(Set<T> builder) {
        return Collections.unmodifiableSet(builder);
    }

    static <T> Set<T> createSetBuilder(int capacity) {
        return new LinkedHashSet<>(MapsJvm.mapCapacity(capacity));
    }

    @SafeVarargs
    static <T> TreeSet<T> sortedSetOf(T... elements) {
        return new TreeSet<>(Arrays.asList(elements));
    }
}
