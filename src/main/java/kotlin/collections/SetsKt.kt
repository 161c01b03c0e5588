@file:JvmName("SetsKt")

package kotlin.collections

import java.util.HashSet
import java.util.TreeSet

public fun <T> setOf(element: T): Set<T> = x.setOf(element)

/**
 * Duplicate elements collapse into one entry.
 */
public fun <T> setOf(vararg elements: T): Set<T> = y_2.setOf(*elements)

public fun <T> emptySet(): Set<T> = y_2.emptySet()

public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = y_2.mutableSetOf(*elements)

public fun <T> Set<T>.plus(element: T): Set<T> = z.plus(this, element)

public fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> = z.plus(this, elements)

/**
 * Removing an element that is not present returns a set equal to the receiver.
 */
public fun <T> Set<T>.minus(element: T): Set<T> = z.minus(this, element)

public fun <T> hashSetOf(vararg elements: T): HashSet<T> = y_2.hashSetOf(*elements)

public fun <T> build(builder: Set<T>): Set<T> = x.build(builder)

public fun <T> createSetBuilder(capacity: Int): Set<T> = x.createSetBuilder(capacity)

/**
 * The TreeSet orders elements naturally.
 */
public fun <T> sortedSetOf(vararg elements: T): TreeSet<T> = x.sortedSetOf(*elements)
