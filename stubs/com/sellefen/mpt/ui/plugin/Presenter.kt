// Stand-in for the host's plug-in API: a factory offers a presenter for a value, which the host shows.
package com.sellefen.mpt.ui.plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.ui.model.MuiApp

interface Presenter {
    @Composable
    fun View(holder: ValueHolder, options: PresenterOptions, app: MuiApp)
}

interface PresenterFactory {
    fun accept(source: Value): Presenter?
}

class ValueHolder(val value: Any?)

class PresenterOptions(val screen: Dp)
