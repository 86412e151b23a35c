package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** The colour of a borrower's "authorized" credit status: the theme's success green. */
val AuthorizedColor: Color
    get() = AppColors.green()
