/*
 * Lists the kinds of multi-series chart and gives each one the string that stands for it in mpt
 * enum values.
 */
package chart

import com.sellefen.mpt.exe.value.StringValue
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.type.EnumResolvedType

/**
 * toMultiChartKind finds an entry by text, so each text must stay unique.
 */
enum class MultiChartKind(val text: String) {
    Multiline("multiline"),
    Stackedbar("stackedbar"),
    Stackedarea("stackedarea"),
    ;

    companion object {
        val mptName: String = "chart::MultiChartKind"

        fun mptType(_mptContext_: MptParserContext): EnumResolvedType =
            _mptContext_.typeForNamed(mptName) as EnumResolvedType
    }

    fun toMpt(_mptContext_: MptParserContext): StringValue = StringValue(text, mptType(_mptContext_))
}
