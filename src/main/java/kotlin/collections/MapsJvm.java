package kotlin.collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.Pair;

/** The JVM-specific map helpers behind the MapsKt facade. */
final class MapsJvm {
    private static final int MAX_POWER_OF_TWO = 1 << 30;

    private MapsJvm() {
    }

    static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }

    /** The builder's entries, read-only from now on. */
    static <K, V> Map<K, V> build(Map<K, V> builder) {
        return Collections.unmodifiableMap(builder);
    }

    static <K, V> Map<K, V> createMapBuilder(int capacity) {
        return new LinkedHashMap<>(mapCapacity(capacity));
    }

    /** A hash map capacity that holds expectedSize entries without growing at the 0.75 load factor. */
    static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < MAX_POWER_OF_TWO) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    static <K extends Comparable<? super K>, V> SortedMap<K, V> toSortedMap(Map<? extends K, ? extends V> map) {
        return new TreeMap<>(map);
    }
}
