package kotlin.collections;

import java.util.LinkedHashSet;
import java.util.Set;

/** The set operators behind the SetsKt facade: each gives a new set and leaves the receiver as it was. */
final class SetOperations {
    private SetOperations() {
    }

    static <T> Set<T> plus(Set<? extends T> set, T element) {
        Set<T> result = new LinkedHashSet<>(set);
        result.add(element);
        return result;
    }

    static <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> elements) {
        Set<T> result = new LinkedHashSet<>(set);
        for (T element : elements) {
            result.add(element);
        }
        return result;
    }

    static <T> Set<T> minus(Set<? extends T> set, T element) {
        Set<T> result = new LinkedHashSet<>(set);
        result.remove(element);
        return result;
    }
}
