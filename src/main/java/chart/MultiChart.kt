/*
 * Holds a chart made of several named series of values and converts it to and from mpt structure
 * values. toMpt builds the fields, and each enum field goes through its own toMpt. Both typed
 * values take their type from the parser context by their mptName. converter rebuilds an instance
 * through toMultiChart, which reads the same field names, so names in both places must stay in
 * step.
 */
package chart

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType

data class MultiChart(
    val kind: MultiChartKind = MultiChartKind.Multiline,
    val title: String,
    val items: Map<String, List<Value>>,
    val categories: List<String>? = null,
    val prefix: String = "",
    val postfix: String = "",
) {
    companion object {
        val mptName: String = "chart::MultiChart"

        /**
         * The cast throws if the name resolves to anything other than a StructuredResolvedType.
         */
        fun mptType(_mptContext_: MptParserContext): StructuredResolvedType =
            _mptContext_.typeForNamed(mptName) as StructuredResolvedType

        /**
         * All overrides stay null, so every field is read from the value, and a missing required
         * field throws.
         */
        fun converter(value: Value): MultiChart = value.toMultiChart()
    }

    /**
     * items keeps each inner Value unchanged, wrapping only the map and its lists.
     */
    fun toMpt(_mptContext_: MptParserContext): StructureValue = StructureValue(
        listOf(
            FieldValue("kind", kind.toMpt(_mptContext_)),
            FieldValue("title", title.value),
            FieldValue("items", items.value(nullableAnyResolvedType) { items -> items.value(nullableAnyResolvedType) { item -> item } }),
            FieldValue("categories", categories.value(nullableAnyResolvedType) { category -> category.value }),
            FieldValue("prefix", prefix.value),
            FieldValue("postfix", postfix.value),
        ),
        mptType(_mptContext_),
    )
}
