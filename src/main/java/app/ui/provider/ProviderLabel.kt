/*
 * Shows a provider name inside a rounded, card-coloured chip: a tinted provider icon followed by
 * the provider_label string formatted with the provider argument.
 */
package app.ui.provider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.graphql.ResourceIds
import app.emptystate.AppIcon

@Composable
internal fun ProviderLabel(modifier: Modifier = Modifier, provider: String) {
    // Background is applied before padding, so the 8dp inset lies inside the rounded fill rather
    // than around it.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                color = AppTheme.palette.cardBackground,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(8.dp),
    ) {
        AppIcon(
            AppTheme.icons.providerIcon,
            tint = AppTheme.palette.iconTint,
        )
        // The start padding spaces the text 8dp from the icon, and provider is passed as the
        // format argument of provider_label.
        Text(
            text = stringResource(
                ResourceIds.provider_label,
                provider,
            ),
            modifier = Modifier.padding(start = 8.dp),
            style = AppTheme.textStyles.body,
        )
    }
}
