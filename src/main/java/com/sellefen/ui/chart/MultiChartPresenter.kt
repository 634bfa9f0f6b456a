/*
 * Renders a Value as a multi-series chart. The value becomes a chart description once per value,
 * then a data set once per description; any failure while building the data set is shown in
 * ExceptionView instead of a chart. The description's kind picks a line, stacked bar or stacked
 * area chart, each drawn square at options.screen.
 */
package com.sellefen.ui.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import chart.MultiChartKind
import chart.toMultiChart

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.Presenter
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import com.sellefen.mpt.ui.util.ExceptionView

import io.github.dautovicharis.charts.LineChart
import io.github.dautovicharis.charts.StackedAreaChart
import io.github.dautovicharis.charts.StackedBarChart
import io.github.dautovicharis.charts.model.MultiChartDataSet

object MultiChartPresenter : Presenter {
    @Composable
    override fun View(
        holder: ValueHolder,
        options: PresenterOptions,
        app: MuiApp
    ) {
        val value = holder.value as Value
        val mchart =
            remember(value) { value.toMultiChart() }
        // Holds either the prepared data set or the error raised while building it
        val data = remember(mchart) {
            try {
                // The first argument type of the value's type is the element type for every
                // series; a type without arguments fails here and ends in the error view.
                val valueType =
                    value.type.argumentTypes.values.firstOrNull()
                        ?: throw Exception("No parametric type 'T'")
                MultiChartDataSet(
                    mchart.items.entries.map {
                        // Each items entry becomes one series named by its key, in the map's
                        // iteration order.
                        it.key to chartDataType(it.value,
                            valueType
                        )
                    },
                    mchart.categories ?: emptyList(),
                    mchart.title,
                    mchart.prefix,
                    mchart.postfix
                )
            } catch (e: Throwable) {
                // Returning the throwable lets the when below show it; being remembered, it stays
                // until mchart changes.
                e
            }
        }
        when (data) {
            is Throwable ->
                ExceptionView(exception = data, app = app)
            is MultiChartDataSet ->
                when (mchart.kind) {
                    // All three kinds share the same data set; only the chart composable differs.
                    MultiChartKind.Multiline -> LineChart(
                        data,
                        height = options.screen,
                        width = options.screen,
                    )

                    MultiChartKind.Stackedbar -> StackedBarChart(
                        data,
                        height = options.screen,
                        width = options.screen,
                    )

                    MultiChartKind.Stackedarea -> StackedAreaChart(
                        data,
                        height = options.screen,
                        width = options.screen,
                    )
                }
        }
    }
}
