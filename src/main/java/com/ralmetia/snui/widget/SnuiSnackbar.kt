/*
 * Draws a snackbar as one full-width row on the surface color with the theme's medium shape. The
 * row holds an optional icon, the message and an optional call-to-action label. The icon's
 * drawable resource id is looked up through the current Context. Message and action share the
 * theme's body style, and the action is drawn bold.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import resources.StringIds
import app.emptystate.SNUISnackbarDisplayData
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.format.drawableResId

@Composable
fun SnuiSnackbar(snuiSnackbarData: SNUISnackbarDisplayData) {
    val context = LocalContext.current

    val brandTypo = AppTheme.typography

    Row(
        modifier =
            Modifier
                .background(AppColors.surface, shape = AppTheme.shapes.medium)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when the data carries one, and its 8 dp padding gives the row its
        // left inset.
        snuiSnackbarData.icon?.let {
            Icon(
                imageVector = ImageVector.vectorResource(id = it.drawableResId(context)),
                contentDescription = context.getString(StringIds.snackbarIconDescription),
                modifier = Modifier.padding(8.dp),
                tint = AppColors.textPrimary,
            )
        }
        val defaultStyle = brandTypo.body

        // Weight 1f lets the message take all width left after the icon and action, so the action
        // sits at the right end. The 8 dp start padding applies only when there is no icon,
        // because the icon's own padding already gives that inset.
        Text(
            text = snuiSnackbarData.message,
            modifier =
                Modifier
                    .padding(
                        start = if (snuiSnackbarData.icon == null) 8.dp else 0.dp,
                        top = 16.dp,
                        bottom = 16.dp,
                    )
                    .weight(1f),
            color = AppColors.textPrimary,
            style = defaultStyle,
        )
        // The action label is plain Text with no click modifier, so it only displays.
        snuiSnackbarData.callToAction?.let {
            Text(
                text = it,
                modifier =
                    Modifier
                        .padding(end = 16.dp),
                color = AppColors.textPrimary,
                style = defaultStyle.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}
