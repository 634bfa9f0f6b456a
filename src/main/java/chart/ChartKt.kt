/*
 * Builds a Chart from a structured value, using each non-null argument in place of reading the
 * matching named field.
 */
package chart

import com.sellefen.mpt.exe.value.NullValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString
import com.sellefen.mpt.exe.value.asValueList

/**
 * @param matches__ called with the source value and the [Chart] created from it
 */
fun Value.toChart(
        kind: ChartKind? = null,
        title: String? = null,
        items: List<Value>? = null,
        labels: List<String>? = null,
        prefix: String? = null,
        postfix: String? = null,
        matches__: (Value, Any) -> Unit = {_, _ -> }
): Chart {
    val outInstance = Chart(
            kind = kind ?: valueAt("kind")!!.toChartKind(),
            title = title ?: valueAt("title")!!.asString,
            items = items ?: valueAt("items")!!.asValueList.map { it },
            labels = labels ?: valueAt("labels")?.let {
                if (it != NullValue) it.asValueList.map { it.asString }
                else null
            },
            prefix = prefix ?: valueAt("prefix")!!.asString,
            postfix = postfix ?: valueAt("postfix")!!.asString,
    )
    // The callback runs only after construction, so it sees the finished instance.
    matches__(this, outInstance)
    return outInstance
}
