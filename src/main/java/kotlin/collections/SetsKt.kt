/*
 * Declares top-level set helpers, each forwarding to Sets, SetsJvm or SetOperations, and Java sees
 * them as static methods of SetsKt.
 */
@file:JvmName("SetsKt")

package kotlin.collections

import java.util.HashSet
import java.util.TreeSet

/**
 * With one argument, setOf(x) resolves to this overload ahead of the vararg one.
 */
public fun <T> setOf(element: T): Set<T> = SetsJvm.setOf(element)

public fun <T> setOf(vararg elements: T): Set<T> = Sets.setOf(*elements)

public fun <T> emptySet(): Set<T> = Sets.emptySet()

public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = Sets.mutableSetOf(*elements)

/**
 * Declared without operator, so these are called as s.plus(x), not s + x.
 */
public fun <T> Set<T>.plus(element: T): Set<T> = SetOperations.plus(this, element)

public fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> = SetOperations.plus(this, elements)

public fun <T> Set<T>.minus(element: T): Set<T> = SetOperations.minus(this, element)

public fun <T> hashSetOf(vararg elements: T): HashSet<T> = Sets.hashSetOf(*elements)

public fun <T> build(builder: Set<T>): Set<T> = SetsJvm.build(builder)

public fun <T> createSetBuilder(capacity: Int): Set<T> = SetsJvm.createSetBuilder(capacity)

public fun <T> sortedSetOf(vararg elements: T): TreeSet<T> = SetsJvm.sortedSetOf(*elements)
