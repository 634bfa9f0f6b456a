/*
 * Holds a chart description and turns it into an MPT structure value with one field per property,
 * typed by looking up chart::Chart in the given parser context. The companion's converter goes the
 * other way through Value.toChart, reading every field from the value.
 */
package chart

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType

data class Chart(
        val kind: ChartKind = ChartKind.Pie,
        val title: String,
        val items: List<Value>,
        val labels: List<String>? = null,
        val prefix: String = "",
        val postfix: String = "",
) {
    /**
     * Items are stored as they are, while the title, prefix, postfix and each label are wrapped as
     * string values first.
     */
    fun toMpt(_mptContext_: MptParserContext): StructureValue = StructureValue(
            listOf(
                    FieldValue("kind", kind.toMpt(_mptContext_)),
                    FieldValue("title", title.value),
                    FieldValue("items", items.value(nullableAnyResolvedType) { it }),
                    FieldValue("labels", labels.value(nullableAnyResolvedType) { it.value }),
                    FieldValue("prefix", prefix.value),
                    FieldValue("postfix", postfix.value),
            ),
            mptType(_mptContext_)
    )

    companion object {
        val mptName: String = "chart::Chart"

        fun converter(value: Value): Chart = value.toChart()

        // The cast throws if the name resolves to anything other than a structured type.
        fun mptType(_mptContext_: MptParserContext): StructuredResolvedType =
                _mptContext_.typeForNamed(mptName) as StructuredResolvedType
    }
}
