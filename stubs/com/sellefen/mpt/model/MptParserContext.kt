// Stand-in for the host's parser context: it holds the types that a program resolved, by name.
package com.sellefen.mpt.model

import com.sellefen.mpt.model.type.ResolvedType

class MptParserContext(vararg types: ResolvedType) {
    private val types = types.associateBy { it.name }

    fun typeForNamed(name: String): ResolvedType = types.getValue(name)
}

class StandardType(val qualifiedName: String)

val intStandardType = StandardType("int")
val realStandardType = StandardType("real")
val stringStandardType = StandardType("string")
val nullableAnyResolvedType = ResolvedType("any?")
