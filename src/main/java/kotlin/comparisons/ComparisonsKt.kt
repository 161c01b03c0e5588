/*
 * Declares top-level comparison helpers that forward to Comparisons or MinMax, exposed to Java as
 * static methods of ComparisonsKt.
 */
@file:JvmName("ComparisonsKt")

package kotlin.comparisons

import java.util.Comparator

public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = Comparisons.compareBy(*selectors)

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = Comparisons.naturalOrder()

public fun <T : Comparable<T>> reverseOrder(): Comparator<T> = Comparisons.reverseOrder()

public fun <T : Comparable<*>?> compareValues(a: T, b: T): Int = Comparisons.compareValues(a, b)

/**
 * The leading a parameter requires at least one value, so minOf() with no arguments does not
 * compile.
 */
public fun minOf(a: Float, vararg other: Float): Float = MinMax.minOf(a, *other)

public fun maxOf(a: Float, vararg other: Float): Float = MinMax.maxOf(a, *other)

public fun <T : Comparable<T>> maxOf(a: T, b: T): T = MinMax.maxOf(a, b)
