// Replacement for the Charts library's charts: the title, the data drawn plainly on a Canvas, the categories, and a text legend.
package io.github.dautovicharis.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import io.github.dautovicharis.charts.model.ChartDataSet
import io.github.dautovicharis.charts.model.MultiChartDataSet
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

private fun colour(i: Int, count: Int) = Color.hsv(360f * i / count, 0.7f, 0.7f)

@Composable
private fun Chart(title: String, legend: List<String>, width: Dp, height: Dp, axis: List<String> = emptyList(), draw: DrawScope.() -> Unit) {
    Column {
        BasicText(title)
        Canvas(Modifier.size(width, height), onDraw = draw)
        if (axis.isNotEmpty()) BasicText(axis.joinToString("  "))
        legend.forEachIndexed { i, line -> BasicText(line, style = TextStyle(colour(i, legend.size))) }
    }
}

// A point per value, spread across the width, rising with the value against the largest.
private fun DrawScope.points(values: List<Double>, max: Double) = values.mapIndexed { i, v ->
    Offset(size.width * i / (values.size - 1).coerceAtLeast(1), size.height * (1 - v / max).toFloat())
}

// The largest value, or 0 for no values, of which nothing is drawn.
private fun List<Double>.largest() = maxOrNull() ?: 0.0

private fun polygon(points: List<Offset>) = Path().apply {
    points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
    close()
}

/**
 * Unlike the library's charts, which animate and take their look from a style argument, these take
 * only a width and a height, draw once, and colour items with hues spaced evenly around the colour
 * wheel.
 */
@Composable
fun PieChart(dataSet: ChartDataSet, width: Dp, height: Dp) = Chart(dataSet.title, dataSet.legend, width, height) {
    var start = -90f
    val total = dataSet.values.sum()
    dataSet.values.forEachIndexed { i, v ->
        val sweep = (360 * v / total).toFloat()
        drawArc(colour(i, dataSet.values.size), start, sweep, true)
        start += sweep
    }
}

@Composable
fun BarChart(dataSet: ChartDataSet, width: Dp, height: Dp) = Chart(dataSet.title, dataSet.legend, width, height) {
    val bar = size.width / dataSet.values.size
    val max = dataSet.values.largest()
    dataSet.values.forEachIndexed { i, v ->
        val top = size.height * (1 - v / max).toFloat()
        drawRect(colour(i, dataSet.values.size), Offset(bar * i, top), Size(bar * 0.8f, size.height - top))
    }
}

@Composable
fun LineChart(dataSet: ChartDataSet, width: Dp, height: Dp) = Chart(dataSet.title, dataSet.legend, width, height) {
    drawPoints(points(dataSet.values, dataSet.values.largest()), PointMode.Polygon, colour(0, 1), 4f)
}

@Composable
fun RadarChart(dataSet: ChartDataSet, width: Dp, height: Dp) = Chart(dataSet.title, dataSet.legend, width, height) {
    val radius = size.minDimension / 2
    val max = dataSet.values.largest()
    val corners = dataSet.values.mapIndexed { i, v ->
        val angle = 2 * PI * i / dataSet.values.size - PI / 2
        val r = radius * v / max
        Offset((center.x + r * cos(angle)).toFloat(), (center.y + r * sin(angle)).toFloat())
    }
    drawPath(polygon(corners), colour(0, 1))
}

@Composable
private fun MultiChart(dataSet: MultiChartDataSet, width: Dp, height: Dp, draw: DrawScope.() -> Unit) =
    Chart(dataSet.title, dataSet.names, width, height, dataSet.categories, draw)

// For the stacked charts, each series' bottoms and tops at each category: the running totals of
// the series below it, and of those and itself.
private fun MultiChartDataSet.stacks(): List<Pair<List<Double>, List<Double>>> =
    (listOf(series.firstOrNull().orEmpty().map { 0.0 }) + series.runningReduce { below, values -> values.mapIndexed { i, v -> v + below[i] } }).zipWithNext()

@Composable
fun LineChart(dataSet: MultiChartDataSet, width: Dp, height: Dp) = MultiChart(dataSet, width, height) {
    val max = dataSet.series.flatten().largest()
    dataSet.series.forEachIndexed { s, values -> drawPoints(points(values, max), PointMode.Polygon, colour(s, dataSet.series.size), 4f) }
}

@Composable
fun StackedBarChart(dataSet: MultiChartDataSet, width: Dp, height: Dp) = MultiChart(dataSet, width, height) {
    val stacks = dataSet.stacks()
    val totals = stacks.lastOrNull()?.second.orEmpty()
    val max = totals.largest()
    val bar = size.width / totals.size
    stacks.forEachIndexed { s, (bottoms, tops) ->
        tops.forEachIndexed { i, top ->
            val y = size.height * (1 - top / max).toFloat()
            drawRect(colour(s, stacks.size), Offset(bar * i, y), Size(bar * 0.8f, size.height * ((top - bottoms[i]) / max).toFloat()))
        }
    }
}

@Composable
fun StackedAreaChart(dataSet: MultiChartDataSet, width: Dp, height: Dp) = MultiChart(dataSet, width, height) {
    val stacks = dataSet.stacks()
    val max = stacks.lastOrNull()?.second.orEmpty().largest()
    stacks.forEachIndexed { s, (bottoms, tops) ->
        drawPath(polygon(points(tops, max) + points(bottoms, max).reversed()), colour(s, stacks.size))
    }
}
