package app.dashboard.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import java.util.Locale

/**
 * Text-button and label content lambdas.
 *
 * The button lambdas resolve their text through the local context and show it in upper case.
 */
object ActionButtonLambdas {

    /**
     * Primary text-button label, upper-cased and tinted with [AppColors.textButtonColor].
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        val raw = LocalContext.current.getString(ResourceIds.primaryButtonLabel)
        Text(text = raw.uppercase(Locale.ROOT), color = AppColors.textButtonColor())
    }

    /**
     * Secondary text-button label, upper-cased and tinted with [AppColors.textButtonColor].
     */
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        val raw = LocalContext.current.getString(ResourceIds.secondaryButtonLabel)
        Text(text = raw.uppercase(Locale.ROOT), color = AppColors.textButtonColor())
    }

    /**
     * Plain text label without extra formatting.
     */
    val labelLambda: @Composable () -> Unit = {
        Text(text = LocalContext.current.getString(ResourceIds.labelText))
    }
}
