package app.res

import app.R

/** The style resources the screens pass by name. */
object Styles {
    val bottomSheetDialog: Int
        get() = R.style.bottomSheetDialog
}
