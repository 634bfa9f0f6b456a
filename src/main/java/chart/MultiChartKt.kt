package chart

import com.sellefen.mpt.exe.value.NullValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.getAsString
import com.sellefen.mpt.exe.value.getAsValueList
import com.sellefen.mpt.exe.value.getAsValueMap

// Arguments left null are read from the matching fields of the value.
fun Value.toMultiChart(
    kind: MultiChartKind? = null,
    title: kotlin.String? = null,
    items: kotlin.collections.Map<kotlin.String, List<Value>>? = null,
    categories: kotlin.collections.List<kotlin.String>? = null,
    prefix: kotlin.String? = null,
    postfix: kotlin.String? = null,
    matches__: (Value, Any) -> Unit = { _, _ -> },
): MultiChart = MultiChart(
    kind = kind ?: valueAt("kind")!!.toMultiChartKind(),
    title = title ?: valueAt("title")!!.getAsString(),
    items = items ?: valueAt("items")!!.getAsValueMap().mapValues { (_, value) -> value.getAsValueList().map { it } },
    categories = categories ?: valueAt("categories")?.takeIf { it != NullValue }?.getAsValueList()?.map { value -> value.getAsString() },
    prefix = prefix ?: valueAt("prefix")!!.getAsString(),
    postfix = postfix ?: valueAt("postfix")!!.getAsString(),
).also { converted ->
    matches__(this, converted)
}
