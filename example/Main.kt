// Example start: does the host's part and shows one chart value in a window.
// Command line: KIND TITLE ITEM..., where KIND is a ChartKind text with items label=value,
// or a MultiChartKind text with items series=v1,v2,...
package example

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import chart.Chart
import chart.ChartKind
import chart.MultiChart
import chart.MultiChartKind
import chart.toChartKind
import chart.toMultiChartKind
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.intStandardType
import com.sellefen.mpt.model.realStandardType
import com.sellefen.mpt.model.stringStandardType
import com.sellefen.mpt.model.type.EnumResolvedType
import com.sellefen.mpt.model.type.StandardResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType
import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import com.sellefen.ui.chart.ChartPresenterFactory

/**
 * Reads args[0] as the kind text, args[1] as the title and every later argument as an item, so
 * with fewer than two arguments the indexing throws before anything is shown.
 */
fun main(args: Array<String>) {
    val kind = args[0].value
    val title = args[1]
    // Each item is split at its first '=' into a name and comma-separated texts, so "rent=1,2"
    // gives ("rent", ["1", "2"]); an item without '=' gives its whole text as both name and single
    // value, because substringAfter returns the whole string when the delimiter is missing.
    val items = args.drop(2).map { it.substringBefore('=') to it.substringAfter('=').split(',') }
    // All texts are pooled so that one item type is chosen for every series.
    val texts = items.flatMap { it.second }
    // The item type T, as the host would resolve it from the items.
    val (itemType, item) = when {
        // Int is tried before real because every int text also parses as a Double; "3" with "2.5"
        // therefore makes both real, and no items at all makes int, since all on an empty list is
        // true.
        texts.all { it.toIntOrNull() != null } -> intStandardType to { text: String -> text.toInt().value }
        texts.all { it.toDoubleOrNull() != null } -> realStandardType to { text: String -> text.toDouble().value }
        else -> stringStandardType to { text: String -> text.value }
    }
    // The same T binding is given to both the chart and the multi-chart type.
    val arguments = mapOf("T" to StandardResolvedType(itemType))
    val context = MptParserContext(
        StructuredResolvedType(Chart.mptName, arguments),
        StructuredResolvedType(MultiChart.mptName, arguments),
        EnumResolvedType(ChartKind.mptName),
        EnumResolvedType(MultiChartKind.mptName),
    )
    // A text that toChartKind rejects becomes null here and is then read as a MultiChartKind,
    // whose rejection ends main. A single chart takes only each item's first value and uses the
    // names as labels, so "q1=3,4" draws 3 labelled q1.
    val value = runCatching { kind.toChartKind() }.getOrNull()
        ?.let { Chart(it, title, items.map { (_, values) -> item(values[0]) }, items.map { it.first }).toMpt(context) }
        ?: MultiChart(kind.toMultiChartKind(), title, items.associate { (name, values) -> name to values.map(item) }).toMpt(context)
    // accept gives null for a value it will not present, and the !! turns that into an immediate
    // failure.
    val presenter = ChartPresenterFactory().accept(value)!!
    application {
        Window(onCloseRequest = ::exitApplication, title = title) {
            presenter.View(ValueHolder(value), PresenterOptions(300.dp), MuiApp())
        }
    }
}
