// Stand-in for the host's application, which presenters are handed and pass on.
package com.sellefen.mpt.ui.model

class MuiApp
