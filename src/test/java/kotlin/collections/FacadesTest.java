/*
 * Calls the facade classes by reflection through a loader of their own, checking map, set and
 * comparison behavior. call picks an overload by name, argument count and which arguments are
 * arrays. pairs and the Function1 proxies are built from the loader's own kotlin classes, so their
 * types match the facades' parameters. The first test shows that the test's own class path still
 * resolves the real MapsKt.
 */
package kotlin.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

/**
 * The project's kotlin.* facades, compiled apart into target/kotlin-facades, loaded ahead of
 * the standard library in a loader of their own; the app's own class path keeps the real library.
 */
public class FacadesTest {
    private final ClassLoader loader;

    /**
     * The parent is the platform loader, not the application loader, so kotlin.* classes resolve
     * only from the three URLs and in that order. The location of the real library is taken from
     * wherever kotlin.Pair was loaded.
     */
    public FacadesTest() throws Exception {
        URL stdlib = kotlin.Pair.class.getProtectionDomain().getCodeSource().getLocation();
        loader = new URLClassLoader(new URL[] {new File("target/kotlin-facades/").toURI().toURL(),
                new File("target/classes/").toURI().toURL(), stdlib}, ClassLoader.getPlatformClassLoader());
    }

    /**
     * invoke gets a null receiver, so only static methods are called. A reflective
     * IllegalArgumentException means the parameter types did not fit and moves on to the next
     * candidate. An exception thrown inside the facade is unwrapped, so tests can catch it by its
     * own type.
     */
    private Object call(String facade, String name, Object... args) throws Exception {
        for (Method method : loader.loadClass(facade).getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length && arraysMatch(method, args)) {
                try {
                    return method.invoke(null, args);
                } catch (IllegalArgumentException wrongOverload) {
                    // try the next overload
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Rejects a candidate when a parameter's array-ness differs from its argument's, which
     * separates a vararg form from a single-element form of the same arity. A null argument counts
     * as not an array.
     */
    private static boolean arraysMatch(Method method, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (method.getParameterTypes()[i].isArray() != (args[i] != null && args[i].getClass().isArray())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes keys and values alternately, so ("b",1,"a",2) gives a two-element Pair array. With an
     * odd count the last key has no value, and reading it throws ArrayIndexOutOfBoundsException.
     */
    private Object pairs(Object... keyValues) throws Exception {
        Class<?> pair = loader.loadClass("kotlin.Pair");
        Object array = Array.newInstance(pair, keyValues.length / 2);
        for (int i = 0; i < keyValues.length; i += 2) {
            Array.set(array, i / 2, pair.getConstructor(Object.class, Object.class).newInstance(keyValues[i], keyValues[i + 1]));
        }
        return array;
    }

    @Test
    public void theAppKeepsTheRealStandardLibrary() throws Exception {
        // The MapsKt from the loader must be a different Class from the test's own. getMethod
        // throws NoSuchMethodException unless the real library's linkedMapOf taking Pair varargs
        // is still there.
        assertNotEquals(loader.loadClass("kotlin.collections.MapsKt"), kotlin.collections.MapsKt.class);
        kotlin.collections.MapsKt.class.getMethod("linkedMapOf", kotlin.Pair[].class);
    }

    @Test
    public void mapsKeepOrderLetTheLastKeyWinAndGetValueThrows() throws Exception {
        // Keys keep the order of their first insertion while the later value of a repeated key
        // wins: keys come out as b then a, and b maps to 3.
        Map<?, ?> map = (Map<?, ?>) call("kotlin.collections.MapsKt", "mapOf", pairs("b", 1, "a", 2, "b", 3));
        assertEquals(List.of("b", "a"), List.copyOf(map.keySet()));
        assertEquals(3, map.get("b"));
        assertEquals(List.of("a", "b"), List.copyOf(((Map<?, ?>) call("kotlin.collections.MapsKt", "toSortedMap", map)).keySet()));
        // plus returns a new map with a mapped to 9; the original map still maps a to 2.
        assertEquals(9, ((Map<?, ?>) call("kotlin.collections.MapsKt", "plus", map, Map.of("a", 9))).get("a"));
        assertEquals(2, map.get("a"));
        try {
            call("kotlin.collections.MapsKt", "getValue", map, "z");
            fail("a missing key gave a value");
        } catch (NoSuchElementException expected) {
            assertEquals("Key z is missing in the map.", expected.getMessage());
        }
        // mapCapacity(3) must give 5; the boxed Integer result is compared with the int 5.
        assertEquals(5, call("kotlin.collections.MapsKt", "mapCapacity", 3));
    }

    @Test
    public void setsCollapseDuplicatesAndPlusMinusLeaveTheReceiver() throws Exception {
        // The array is cast to Object so Java passes it as the single vararg argument instead of
        // spreading it into three.
        Set<?> set = (Set<?>) call("kotlin.collections.SetsKt", "setOf", (Object) new Object[] {"x", "y", "x"});
        assertEquals(List.of("x", "y"), List.copyOf(set));
        assertEquals(Set.of("x", "y", "z"), call("kotlin.collections.SetsKt", "plus", set, "z"));
        assertEquals(Set.of("y"), call("kotlin.collections.SetsKt", "minus", set, "x"));
        assertEquals(2, set.size());
        // sortedSetOf(3, 1, 2) must iterate 1, 2, 3.
        assertEquals(List.of(1, 2, 3), List.copyOf((Set<?>) call("kotlin.collections.SetsKt", "sortedSetOf", (Object) new Object[] {3, 1, 2})));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void comparisonsPutNullFirstAndBreakTiesWithTheNextSelector() throws Exception {
        String comparisons = "kotlin.comparisons.ComparisonsKt";
        // null must compare below any value.
        assertTrue((Integer) call(comparisons, "compareValues", null, 1) < 0);
        Class<?> function = loader.loadClass("kotlin.jvm.functions.Function1");
        // Each handler ignores which method was called and returns its key for the first argument,
        // the length or the text itself.
        Object byLength = Proxy.newProxyInstance(loader, new Class<?>[] {function}, (p, m, a) -> ((String) a[0]).length());
        Object byText = Proxy.newProxyInstance(loader, new Class<?>[] {function}, (p, m, a) -> a[0]);
        Object selectors = Array.newInstance(function, 2);
        Array.set(selectors, 0, byLength);
        Array.set(selectors, 1, byText);
        // compareBy sorts by length and breaks ties with the text: fig (3), then kiwi and pear (4,
        // alphabetical), then apple (5).
        Comparator<String> order = (Comparator<String>) call(comparisons, "compareBy", selectors);
        List<String> words = Arrays.asList("pear", "fig", "kiwi", "apple");
        words.sort(order);
        assertEquals(List.of("fig", "kiwi", "pear", "apple"), words);
        // NaN must win maxOf among floats. The float assertEquals treats NaN as equal to NaN, so
        // the check can pass.
        assertEquals(Float.NaN, (Float) call(comparisons, "maxOf", 1f, new float[] {Float.NaN, 2f}), 0f);
        assertEquals("b", call(comparisons, "maxOf", "a", "b"));
    }
}
