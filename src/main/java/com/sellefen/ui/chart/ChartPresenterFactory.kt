/*
 * Picks a presenter from a value's qualified name. Single charts get ChartPresenter, multi-charts
 * get MultiChartPresenter, and any other value gets null.
 */
package com.sellefen.ui.chart

import chart.Chart
import chart.MultiChart
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.ui.plugin.Presenter
import com.sellefen.mpt.ui.plugin.PresenterFactory

class ChartPresenterFactory : PresenterFactory {
    override fun accept(source: Value): Presenter? {
        return when {
            source.qualifiedName == Chart.mptName -> {
                ChartPresenter
            }
            source.qualifiedName == MultiChart.mptName -> {
                MultiChartPresenter
            }
            else -> null
        }
    }
}
