package chart

import com.sellefen.mpt.exe.value.NullValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString
import com.sellefen.mpt.exe.value.asValueList
import com.sellefen.mpt.exe.value.asValueMap

// Arguments left null are read from the matching fields of the value.
fun Value.toMultiChart(
    kind: MultiChartKind? = null,
    title: String? = null,
    items: Map<String, List<Value>>? = null,
    categories: List<String>? = null,
    prefix: String? = null,
    postfix: String? = null,
    matches__: (Value, Any) -> Unit = { _, _ -> },
): MultiChart = MultiChart(
    kind = kind ?: valueAt("kind")!!.toMultiChartKind(),
    title = title ?: valueAt("title")!!.asString,
    items = items ?: valueAt("items")!!.asValueMap.mapValues { (_, value) -> value.asValueList.map { it } },
    categories = categories ?: valueAt("categories")?.takeIf { it != NullValue }?.asValueList?.map { value -> value.asString },
    prefix = prefix ?: valueAt("prefix")!!.asString,
    postfix = postfix ?: valueAt("postfix")!!.asString,
).also { converted ->
    matches__(this, converted)
}
