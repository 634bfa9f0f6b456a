// Stand-in for the host's view of a failure: the exception's message as text.
package com.sellefen.mpt.ui.util

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import com.sellefen.mpt.ui.model.MuiApp

@Composable
fun ExceptionView(exception: Throwable, app: MuiApp) {
    BasicText(exception.message ?: exception.toString())
}
