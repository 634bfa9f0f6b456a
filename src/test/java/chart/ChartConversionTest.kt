/*
 * Checks that Chart and MultiChart turn into host values with toMpt and come back unchanged
 * through their converters or toChart and toMultiChart. It also checks that kind texts are matched
 * exactly, that arguments given to toChart win over stored fields, and which missing fields are
 * tolerated. The top-level context function builds the parser context that every test passes to
 * toMpt. By default it binds T to int, and given null it binds no T; ChartPresenterTest imports it
 * too.
 */
package chart

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.intStandardType
import com.sellefen.mpt.model.type.EnumResolvedType
import com.sellefen.mpt.model.type.ResolvedType
import com.sellefen.mpt.model.type.StandardResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

// The types that the host would resolve for a program of charts whose items are of type [item].
fun context(item: ResolvedType? = StandardResolvedType(intStandardType)) = (item?.let { mapOf("T" to it) } ?: emptyMap()).let {
    // With item null the argument map is empty, so the structured types carry no T binding; the
    // presenter test uses this to reach its "No parametric type 'T'" failure.
    MptParserContext(
        StructuredResolvedType(Chart.mptName, it),
        StructuredResolvedType(MultiChart.mptName, it),
        EnumResolvedType(ChartKind.mptName),
        EnumResolvedType(MultiChartKind.mptName),
    )
}

class ChartConversionTest {
    /**
     * The last two texts appear around the values as "$3k" in the presenter test.
     */
    private val chart = Chart(ChartKind.Bar, "Sales", listOf(3.value, 5.value), listOf("q1", "q2"), "$", "k")

    @Test
    fun chartSurvivesRoundTrip() {
        assertEquals(chart, Chart.converter(chart.toMpt(context())))
        // Dropping the optional labels checks that an absent list also survives the round trip.
        val unlabelled = chart.copy(labels = null)
        assertEquals(unlabelled, Chart.converter(unlabelled.toMpt(context())))
    }

    @Test
    fun multiChartSurvivesRoundTrip() {
        val multi = MultiChart(MultiChartKind.Stackedbar, "Sales", mapOf("a" to listOf(1.value), "b" to listOf(2.value)), listOf("q1"), "$", "k")
        assertEquals(multi, MultiChart.converter(multi.toMpt(context())))
        // Categories are dropped for the same reason as the labels above.
        val uncategorised = multi.copy(categories = null)
        assertEquals(uncategorised, MultiChart.converter(uncategorised.toMpt(context())))
    }

    @Test
    fun unknownKindTextThrows() {
        // Matching is not by entry name: "Bar" fails although ChartKind.Bar exists. The message
        // names the enum and the rejected text.
        assertEquals("ChartKind entry not found: Bar", assertFailsWith<Throwable> { "Bar".value.toChartKind() }.message)
        assertEquals("MultiChartKind entry not found: bar", assertFailsWith<Throwable> { "bar".value.toMultiChartKind() }.message)
    }

    @Test
    fun argumentOverridesField() {
        val value = chart.toMpt(context())
        // Arguments passed to toChart replace the title and labels read from the value, while
        // every other field still comes from the value.
        assertEquals(chart.copy(title = "Costs", labels = listOf("a", "b")), value.toChart(title = "Costs", labels = listOf("a", "b")))
    }

    @Test
    fun missingFields() {
        val fields = chart.toMpt(context()).fields
        // Rebuilds the chart value with one field removed but keeps the same structured type, so
        // only that field is missing.
        fun without(name: String) = StructureValue(fields.filter { it.name != name }, Chart.mptType(context()))
        // A missing labels field reads as null, while a missing title throws a
        // NullPointerException. A multi-chart value holding only a title throws in the same way.
        assertNull(without("labels").toChart().labels)
        assertFailsWith<NullPointerException> { without("title").toChart() }
        assertFailsWith<NullPointerException> { StructureValue(listOf(FieldValue("title", "T".value)), MultiChart.mptType(context())).toMultiChart() }
    }
}
