package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** The "Status:" label of the status strip over a loan's details. */
val StatusLabel: Color
    get() = AppColors.secondaryText

/** The status value next to it. */
val StatusValue: Color
    get() = AppColors.primaryText
