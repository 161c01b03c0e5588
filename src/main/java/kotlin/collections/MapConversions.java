/*
 * Adapts a map two ways: a lazy sequence view over its live entries and an eager list snapshot of
 * pairs.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

/** The map-to-sequence and map-to-list helpers behind the MapsKt facade. */
final class MapConversions {
    private MapConversions() {
    }

    static <K, V> Sequence<Map.Entry<K, V>> asSequence(final Map<? extends K, V> map) {
        return new Sequence<Map.Entry<K, V>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Iterator<Map.Entry<K, V>> iterator() {
                // The double cast widens entries of ? extends K to K; each iterator() call starts
                // a fresh entry iterator, so the sequence can be walked more than once.
                return (Iterator<Map.Entry<K, V>>) (Iterator<?>) map.entrySet().iterator();
            }
        };
    }

    static <K, V> List<Pair<K, V>> toList(Map<? extends K, ? extends V> map) {
        List<Pair<K, V>> list = new ArrayList<>(map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            list.add(new Pair<K, V>(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
