/*
 * Holds two fixed composable lambdas that render localized text, one for the e-sign title and one
 * for the skip action.
 */
package app.assignment

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object EsignComposables {

    val titleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.assignment_insurance_title_esign))
    }

    val closeContent: @Composable () -> Unit = {
        Text(stringResource(R.string.assignment_insurance_skip_call))
    }
}
