/*
 * Lists the four chart kinds, each paired with the lowercase text used as its MPT enum value. It
 * builds that value against the chart::ChartKind enum type in the given context.
 */
package chart

import com.sellefen.mpt.exe.value.StringValue
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.type.EnumResolvedType

enum class ChartKind(val text: String) {
    Pie("pie"),
    Line("line"),
    Bar("bar"),
    Radar("radar");

    fun toMpt(_mptContext_: MptParserContext): StringValue =
            StringValue(text, mptType(_mptContext_))

    companion object {
        val mptName: String = "chart::ChartKind"

        fun mptType(_mptContext_: MptParserContext): EnumResolvedType =
                _mptContext_.typeForNamed(mptName) as EnumResolvedType
    }
}
