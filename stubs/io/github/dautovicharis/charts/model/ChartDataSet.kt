// Replacement for the Charts library's data sets: each turns its items into numbers when it is made.
package io.github.dautovicharis.charts.model

import io.github.dautovicharis.charts.internal.common.model.ChartDataType

class ChartDataSet(
    items: ChartDataType,
    val title: String,
    val prefix: String = "",
    val postfix: String = "",
    labels: List<String>? = null,
) {
    internal val values = items.numbers()
    internal val legend = items.items.mapIndexed { i, item -> "${labels?.getOrNull(i) ?: (i + 1)}: $prefix$item$postfix" }
}

class MultiChartDataSet(
    items: List<Pair<String, ChartDataType>>,
    val categories: List<String>,
    val title: String,
    val prefix: String = "",
    val postfix: String = "",
) {
    internal val names = items.map { it.first }
    internal val series = items.map { it.second.numbers() }

    init {
        names.zip(series).forEach { (name, values) ->
            require(values.size == series[0].size) { "Series '$name' has ${values.size} values, not ${series[0].size}" }
        }
    }
}
