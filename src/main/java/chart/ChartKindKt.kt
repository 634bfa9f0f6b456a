/*
 * Maps a value's string to the ChartKind with exactly matching text, otherwise throws a Throwable.
 */
package chart

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString

fun Value.toChartKind(): ChartKind {
    val kindString: String = this.asString
    return ChartKind.entries.find { it.text == kindString }
            ?: throw Throwable("ChartKind entry not found: $kindString")
}
