package loan.aus

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.AppColors
import app.ui.util.dpToRoundedPx

/**
 * Draws the AUS findings graphic into [view]: a round badge in the success colour when the finding is
 * approve/eligible, in the error colour otherwise. The badge is 48dp across.
 */
fun renderFindingsGraphic(view: ImageView, context: Context, eligible: Boolean) {
    val size = dpToRoundedPx(48f, context.resources)
    val badge = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setSize(size, size)
        setColor((if (eligible) AppColors.success03() else AppColors.error03()).toArgb())
    }
    view.setImageDrawable(badge)
}

/**
 * The findings graphic under the name the AUS summary screen calls it by.
 */
object FindingsGraphicRenderer {
    fun render(view: ImageView, context: Context, eligible: Boolean) =
        renderFindingsGraphic(view, context, eligible)
}
