// Stand-in for the host's value model: values, their constructors and readers.
package com.sellefen.mpt.exe.value

import com.sellefen.mpt.model.intStandardType
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.realStandardType
import com.sellefen.mpt.model.stringStandardType
import com.sellefen.mpt.model.type.ResolvedType
import com.sellefen.mpt.model.type.StandardResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType

abstract class Value(val type: ResolvedType) {
    val qualifiedName: String get() = type.name

    open fun valueAt(name: String): Value? = null
}

object NullValue : Value(nullableAnyResolvedType)

class FieldValue(val name: String, val value: Value)

class StructureValue(val fields: List<FieldValue>, type: StructuredResolvedType) : Value(type) {
    override fun valueAt(name: String): Value? = fields.find { it.name == name }?.value
}

class StringValue(val text: String, type: ResolvedType) : Value(type)
class IntValue(val int: Int) : Value(StandardResolvedType(intStandardType))
class RealValue(val real: Double) : Value(StandardResolvedType(realStandardType))
class ListValue(val items: List<Value>, itemType: ResolvedType) : Value(ResolvedType("list", mapOf("T" to itemType)))
class MapValue(val items: Map<String, Value>, itemType: ResolvedType) : Value(ResolvedType("map", mapOf("T" to itemType)))

val String.value: Value get() = StringValue(this, StandardResolvedType(stringStandardType))
val Int.value: Value get() = IntValue(this)
val Double.value: Value get() = RealValue(this)

fun <T> List<T>?.value(itemType: ResolvedType, convert: (T) -> Value): Value =
    this?.let { ListValue(it.map(convert), itemType) } ?: NullValue

fun <T> Map<String, T>?.value(itemType: ResolvedType, convert: (T) -> Value): Value =
    this?.let { MapValue(it.mapValues { (_, item) -> convert(item) }, itemType) } ?: NullValue

val Value.asString: String get() = (this as StringValue).text
val Value.asValueList: List<Value> get() = (this as ListValue).items
val Value.asValueMap: Map<String, Value> get() = (this as MapValue).items
val Value.asInt: Int get() = (this as IntValue).int
val Value.asDouble: Double get() = (this as RealValue).real
