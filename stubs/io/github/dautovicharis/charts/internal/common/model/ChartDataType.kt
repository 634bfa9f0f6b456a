// Replacement for the Charts library's item data: whole numbers, reals, or texts that hold numbers.
package io.github.dautovicharis.charts.internal.common.model

sealed class ChartDataType(internal val items: List<Any>) {
    class IntData(items: List<Int>) : ChartDataType(items)
    class DoubleData(items: List<Double>) : ChartDataType(items)
    class StringData(items: List<String>) : ChartDataType(items)

    internal fun numbers(): List<Double> = items.map { it.toString().toDouble() }
}
