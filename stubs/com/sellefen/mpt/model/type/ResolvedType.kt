// Stand-in for the host's resolved types: a name and the type arguments by parameter name.
package com.sellefen.mpt.model.type

import com.sellefen.mpt.model.StandardType

open class ResolvedType(val name: String, val argumentTypes: Map<String, ResolvedType> = emptyMap()) {
    val label: String
        get() = if (argumentTypes.isEmpty()) name else "$name<${argumentTypes.values.joinToString { it.label }}>"
}

class StructuredResolvedType(name: String, argumentTypes: Map<String, ResolvedType> = emptyMap()) :
    ResolvedType(name, argumentTypes)

class EnumResolvedType(name: String) : ResolvedType(name)

class StandardResolvedType(val type: StandardType) : ResolvedType(type.qualifiedName)
