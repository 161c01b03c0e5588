/*
 * Declares top-level map helpers, each a one-expression forward to Maps, MapsJvm or
 * MapConversions, so their behavior lives in those objects. JvmName makes Java callers reach them
 * as static methods of MapsKt.
 */
@file:JvmName("MapsKt")

package kotlin.collections

import java.util.HashMap
import java.util.SortedMap
import kotlin.sequences.Sequence

/**
 * With one argument, mapOf(1 to "a") resolves here rather than to the vararg overload, because
 * Kotlin prefers the non-vararg candidate.
 */
public fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = MapsJvm.mapOf(pair)

public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = Maps.mapOf(*pairs)

public fun <K, V> emptyMap(): Map<K, V> = Maps.emptyMap()

public fun <K, V> Map<out K, V>.toMap(): Map<K, V> = Maps.toMap(this)

public fun <K, V> Array<out Pair<K, V>>.toMap(): Map<K, V> = Maps.toMap(this)

public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> = Maps.toMap(this)

/**
 * The in-projections let wider maps accept narrower pairs, for example Pair<String, Int> entries
 * into a MutableMap<Any, Any>.
 */
public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>): Unit = Maps.putAll(this, pairs)

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>): Unit = Maps.putAll(this, pairs)

public fun <K, V> Map<out K, V>.asSequence(): Sequence<Map.Entry<K, V>> = MapConversions.asSequence(this)

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Sequence<Pair<K, V>>): Unit = Maps.putAll(this, pairs)

/**
 * Declared without operator, so callers write a.plus(b), not a + b.
 */
public fun <K, V> Map<out K, V>.plus(pairs: Map<out K, V>): Map<K, V> = Maps.plus(this, pairs)

public fun <K, V> Map<out K, V>.toList(): List<Pair<K, V>> = MapConversions.toList(this)

public fun <K, V> build(builder: MutableMap<K, V>): Map<K, V> = MapsJvm.build(builder)

public fun <K, V> createMapBuilder(capacity: Int): MutableMap<K, V> = MapsJvm.createMapBuilder(capacity)

public fun <K, V> Map<K, V>.getValue(key: K): V = Maps.getValue(this, key)

public fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = Maps.hashMapOf(*pairs)

public fun mapCapacity(expectedSize: Int): Int = MapsJvm.mapCapacity(expectedSize)

public fun <K, V> mutableMapOf(vararg pairs: Pair<K, V>): MutableMap<K, V> = Maps.mutableMapOf(*pairs)

public fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> = Maps.toMutableMap(this)

/**
 * The bound limits this to maps whose keys are Comparable to themselves.
 */
public fun <K : Comparable<K>, V> Map<out K, V>.toSortedMap(): SortedMap<K, V> = MapsJvm.toSortedMap(this)
