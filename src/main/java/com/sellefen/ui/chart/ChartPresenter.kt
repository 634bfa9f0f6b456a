/*
 * Renders a chart value in Compose. The held Value is turned into a chart description, then into a
 * ChartDataSet whose items are typed by the value's first type argument, and the result is drawn
 * with the chart component that matches the chart's kind. Both steps are wrapped in remember, so
 * they run again only when the held value changes. A failure while building the data set is shown
 * with ExceptionView in place of the chart.
 */
package com.sellefen.ui.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import chart.ChartKind
import chart.toChart
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.Presenter
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import com.sellefen.mpt.ui.util.ExceptionView
import io.github.dautovicharis.charts.BarChart
import io.github.dautovicharis.charts.LineChart
import io.github.dautovicharis.charts.PieChart
import io.github.dautovicharis.charts.RadarChart
import io.github.dautovicharis.charts.model.ChartDataSet

object ChartPresenter : Presenter {

    @Composable
    override fun View(
        holder: ValueHolder,
        options: PresenterOptions,
        app: MuiApp
    ) {
        // The conversion is keyed on holder.value, so recompositions with the same value reuse the
        // chart built earlier.
        val muiChart = remember(holder.value) {
            (holder.value as Value).toChart()
        }

        // The result is either a ChartDataSet or the Throwable that building it raised. The when
        // below tells the two apart.
        val dataSet = remember(muiChart) {
            try {
                ChartDataSet(
                    chartDataType(
                        muiChart.items,
                        (holder.value as Value).type.argumentTypes.values.firstOrNull()
                            ?: throw Exception("No parametric type 'T'")
                    ),
                    muiChart.title,
                    muiChart.prefix,
                    muiChart.postfix,
                    muiChart.labels
                )
            } catch (expt: Throwable) {
                // The exception is returned as the remembered value instead of being rethrown, so
                // composition goes on and the error is displayed.
                expt
            }
        }

        when (dataSet) {
            is Throwable -> ExceptionView(dataSet, app)
            is ChartDataSet -> {
                // Every kind receives the same data set, sized as a square with options.screen for
                // both width and height.
                when (muiChart.kind) {
                    ChartKind.Bar -> BarChart(
                        dataSet,
                        width = options.screen,
                        height = options.screen
                    )

                    ChartKind.Pie -> PieChart(
                        dataSet,
                        width = options.screen,
                        height = options.screen
                    )

                    ChartKind.Line -> LineChart(
                        dataSet,
                        width = options.screen,
                        height = options.screen
                    )

                    ChartKind.Radar -> RadarChart(
                        dataSet,
                        width = options.screen,
                        height = options.screen
                    )
                }
            }
        }
    }
}
