/*
 * Turns an mpt string back into the MultiChartKind with the same text, or throws a Throwable.
 */
package chart

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString

fun Value.toMultiChartKind(): MultiChartKind = asString.let { text -> MultiChartKind.entries.find { it.text == text } ?: throw Throwable("MultiChartKind entry not found: $text") }
