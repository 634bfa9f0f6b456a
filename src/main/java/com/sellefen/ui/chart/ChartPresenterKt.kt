/*
 * Converts a list of runtime values into the chart library's typed data, choosing integer, double
 * or string data from the declared item type.
 */
@file:JvmName("ChartPresenterKt")

package com.sellefen.ui.chart

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asDouble
import com.sellefen.mpt.exe.value.asInt
import com.sellefen.mpt.exe.value.asString
import com.sellefen.mpt.model.intStandardType
import com.sellefen.mpt.model.realStandardType
import com.sellefen.mpt.model.stringStandardType
import com.sellefen.mpt.model.type.ResolvedType
import com.sellefen.mpt.model.type.StandardResolvedType
import io.github.dautovicharis.charts.internal.common.model.ChartDataType

/**
 * Every element goes through the one accessor chosen from itemType, so the list is expected to
 * hold values of that type. For example, with the int type, the values 3 and 5 become IntData of
 * [3, 5], and an empty list gives empty data. A standard type other than int, real or string, or
 * any type that is not a StandardResolvedType, throws an Exception. ChartPresenter catches it and
 * displays it.
 */
internal fun chartDataType(values: List<Value>, itemType: ResolvedType): ChartDataType {
    return when (itemType) {
        is StandardResolvedType -> {
            when (itemType.type) {
                intStandardType -> ChartDataType.IntData(
                    values.map {
                        it.asInt
                    }
                )
                realStandardType -> ChartDataType.DoubleData(
                    values.map {
                        it.asDouble
                    }
                )
                stringStandardType -> ChartDataType.StringData(
                    values.map {
                        it.asString
                    }
                )
                else -> throw Exception("Unsupported standard type '${itemType.type.qualifiedName}' for charts")
            }
        }
        else -> throw Exception("Unsupported type '${itemType.label}' for charts")
    }

}
