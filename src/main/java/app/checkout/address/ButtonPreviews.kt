/*
 * Holds composable lambdas as stored values in a private object. Five of them render a single
 * localized label, and four of those apply the theme's label text style. The sixth renders the
 * address content with a default screen state and inert callbacks.
 */
package app.checkout.address

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.address.AddressScreenState
import app.graphql.ResourceIds
import app.ui.theme.AppTheme

private object ButtonPreviews {

    /**
     * Unlike the other label lambdas, this one passes no style, so Text falls back to its default
     * style.
     */
    val buttonLabelPreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.button_label)) }

    val iconLabelPreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.icon_label), style = AppTheme.textStyles.label) }

    val disabledLabelPreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.disabled_label), style = AppTheme.textStyles.label) }

    val secondaryLabelPreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.secondary_label), style = AppTheme.textStyles.label) }

    val errorLabelPreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.error_label), style = AppTheme.textStyles.label) }

    /**
     * Every callback is a no-op and isScreenEnabled is fixed to true. screenState is a lambda that
     * builds a new default AddressScreenState on each call.
     */
    val formPreview: @Composable () -> Unit = {
        renderAddressContent(
            screenState = { AddressScreenState() },
            openAddressDetails = {},
            openOOOAddressDetails = {},
            onAddNewAddress = {},
            onOOONameChanged = {},
            onAddressNameChanged = {},
            onOOOAddressChanged = {},
            onAddressChanged = {},
            onBackButtonPressed = {},
            isScreenEnabled = { true },
            saveAddress = {}
        )
    }
}
