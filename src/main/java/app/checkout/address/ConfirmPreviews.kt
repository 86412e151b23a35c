/*
 * Holds two composable lambdas: a localized confirm-button label and a ToastBar whose onSubmit
 * does nothing.
 */
package app.checkout.address

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.components.ToastBar
import app.graphql.ResourceIds

private object ConfirmPreviews {

    val confirmButtonPreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.confirm_button_label)) }

    val toastPreview: @Composable () -> Unit =
        { ToastBar(onSubmit = {}) }

}
