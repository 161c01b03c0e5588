/*
 * Builders fill a LinkedHashMap presized via MapsJvm.mapCapacity; the read-only variants wrap it
 * and swap in the shared empty map when nothing was added, while the mutable variants and plus
 * hand back the LinkedHashMap itself.
 */
package kotlin.collections;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.sequences.Sequence;

/** The map builders and operators behind the MapsKt facade; the maps keep insertion order. */
final class Maps {
    private Maps() {
    }

    @SafeVarargs
    static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        // Duplicate keys keep their first position but the last value: pairs a=1, b=2, a=3 give
        // {a=3, b=2}.
        return pairs.length > 0 ? Collections.unmodifiableMap(mutableMapOf(pairs)) : emptyMap();
    }

    static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        // Copies before wrapping, so later changes to the argument don't show through.
        return map.isEmpty() ? emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>[] pairs) {
        return mapOf(pairs);
    }

    static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        putAll(map, pairs);
        // The emptiness check comes after filling, since an Iterable has no size to test up front.
        return map.isEmpty() ? emptyMap() : Collections.unmodifiableMap(map);
    }

    static <K, V> void putAll(Map<? super K, ? super V> map, Pair<? extends K, ? extends V>[] pairs) {
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    static <K, V> void putAll(Map<? super K, ? super V> map, Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    static <K, V> void putAll(Map<? super K, ? super V> map, Sequence<? extends Pair<? extends K, ? extends V>> pairs) {
        for (java.util.Iterator<? extends Pair<? extends K, ? extends V>> it = pairs.iterator(); it.hasNext(); ) {
            Pair<? extends K, ? extends V> pair = it.next();
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        Map<K, V> result = new LinkedHashMap<>(map);
        // Entries of other replace same-key entries of map in place, keeping map's order.
        result.putAll(other);
        return result;
    }

    static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        V value = map.get(key);
        // The containsKey check separates a key mapped to null, which returns null, from an absent
        // key, which throws.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    @SafeVarargs
    static <K, V> HashMap<K, V> hashMapOf(Pair<? extends K, ? extends V>... pairs) {
        // For 4 pairs mapCapacity gives (int)(4 / 0.75 + 1) = 6, so the map holds all four without
        // rehashing.
        HashMap<K, V> map = new HashMap<>(MapsJvm.mapCapacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    @SafeVarargs
    static <K, V> Map<K, V> mutableMapOf(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>(MapsJvm.mapCapacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    static <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}
