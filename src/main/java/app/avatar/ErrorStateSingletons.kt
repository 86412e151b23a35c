/*
 * Holds two fixed composable lambdas: one shows the error title from a string resource, the other
 * shows literal error text.
 */
package app.avatar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.attrs2.ResourceIdsG

internal object ErrorStateSingletons {
    val errorTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIdsG.error_title),
        )
    }

    val errorText: @Composable () -> Unit = {
        Text("Error text lorem ipsum sit amet")
    }
}
