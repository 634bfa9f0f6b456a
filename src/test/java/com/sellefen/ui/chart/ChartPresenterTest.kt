/*
 * Checks which presenter ChartPresenterFactory picks. It also renders each presenter in a Compose
 * UI test and checks the texts it shows, both for good data and for failures. The chart and multi
 * helpers build host values through the conversion test's context. The show helper composes all
 * given values in one Column, one presenter each, then asserts that every expected string is on
 * screen. Because the whole Column is searched, each expected text needs to come from only one of
 * the values.
 */
package com.sellefen.ui.chart

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.dp
import chart.Chart
import chart.ChartKind
import chart.MultiChart
import chart.MultiChartKind
import chart.context
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.StandardType
import com.sellefen.mpt.model.intStandardType
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.stringStandardType
import com.sellefen.mpt.model.type.StandardResolvedType
import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import kotlin.test.Test
import kotlin.test.assertNull
import kotlin.test.assertSame

@OptIn(ExperimentalTestApi::class)
class ChartPresenterTest {
    /**
     * The context parameter lets a test swap the T binding to reach the type failures.
     */
    private fun chart(context: MptParserContext = context()) =
        Chart(ChartKind.Bar, "Sales", listOf(3.value, 5.value), listOf("q1", "q2"), "$", "k").toMpt(context)

    private fun multi(item: StandardType, vararg items: Value) =
        MultiChart(MultiChartKind.Stackedbar, "Costs", mapOf("rent" to items.toList(), "food" to items.toList())).toMpt(context(StandardResolvedType(item)))

    private fun show(vararg values: Value, strings: List<String>) = runComposeUiTest {
        setContent {
            Column {
                // The !! fails the test at once if the factory declines a value.
                values.forEach { ChartPresenterFactory().accept(it)!!.View(ValueHolder(it), PresenterOptions(100.dp), MuiApp()) }
            }
        }
        // onNodeWithText matches whole node texts unless asked for substrings, which is why the
        // axis is expected as exactly "q1  q2", with two spaces.
        strings.forEach { onNodeWithText(it).assertExists() }
    }

    @Test
    fun factoryChoosesPresenter() {
        // Presenters are singletons compared by identity, and a plain string value is declined
        // with null.
        assertSame(ChartPresenter, ChartPresenterFactory().accept(chart()))
        assertSame(MultiChartPresenter, ChartPresenterFactory().accept(multi(intStandardType, 1.value)))
        assertNull(ChartPresenterFactory().accept("Sales".value))
    }

    @Test
    fun chartPresenterShowsChartOrFailure() = show(
        chart(), chart(context(nullableAnyResolvedType)), chart(context(null)), Chart(ChartKind.Bar, "Empty", emptyList()).toMpt(context()),
        strings = listOf("Sales", "q1: $3k", "q2: $5k", "Unsupported type 'any?' for charts", "No parametric type 'T'", "Empty"),
    )

    @Test
    fun multiChartPresenterShowsChartOrFailure() = show(
        multi(intStandardType, 1.value, 2.value), multi(stringStandardType, "1".value, "x".value),
        MultiChart(MultiChartKind.Stackedbar, "Uneven", mapOf("a" to listOf(1.value), "b" to listOf(2.value, 3.value))).toMpt(context()),
        MultiChart(MultiChartKind.Multiline, "Quarters", mapOf("a" to listOf(1.value, 2.value)), listOf("q1", "q2")).toMpt(context()),
        strings = listOf("Costs", "rent", "food", "For input string: \"x\"", "Series 'b' has 2 values, not 1", "q1  q2"),
    )
}
