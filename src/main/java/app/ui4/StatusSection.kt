/*
 * Composable status screen for two providers, primary and secondary. The two flags decide which
 * provider name fills the title and description, and which run-button label is used. The layout is
 * an illustration and the texts in a weighted centre column. Below them is a label for each
 * missing provider, then a full-screen run button anchored underneath. The button calls
 * runButtonClicked and is disabled when neither provider is present.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.button
import app.emptystate.EnumIllustration
import app.graphql.ResourceIds
import app.ui.provider.ProviderLabel
import app.ui.theme.AppTheme
import androidx.compose.ui.Alignment
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource

@Composable
fun showStatus(
    modifier: Modifier = Modifier,
    hasPrimary: Boolean,
    hasSecondary: Boolean,
    runButtonClicked: () -> Unit
) {

    val title: String
    val description: String
    val buttonText: String

    // Both present, or neither, uses the default strings. Only primary present (true, false) uses
    // the primary strings, and (false, true) uses the secondary ones.
    if ((hasPrimary && hasSecondary) || (!hasPrimary && !hasSecondary)) {
        // statusTitle and statusDescription are format resources that take the provider name as
        // their argument.
        title = stringResource(ResourceIds.statusTitle, stringResource(ResourceIds.defaultProvider))
        description = stringResource(ResourceIds.statusDescription, stringResource(ResourceIds.defaultProvider))
        buttonText = stringResource(ResourceIds.defaultRunButton)
    } else if (hasPrimary) {
        title = stringResource(ResourceIds.statusTitle, stringResource(ResourceIds.primaryProvider))
        description = stringResource(ResourceIds.statusDescription, stringResource(ResourceIds.primaryProvider))
        buttonText = stringResource(ResourceIds.primaryRunButton)
    } else {
        title = stringResource(ResourceIds.statusTitle, stringResource(ResourceIds.secondaryProvider))
        description = stringResource(ResourceIds.statusDescription, stringResource(ResourceIds.secondaryProvider))
        buttonText = stringResource(ResourceIds.secondaryRunButton)
    }


    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {


        // weight(1f) gives this column the outer column's spare height, which pushes the button to
        // the bottom. Its content is centred within 75% of the width.
        Column(
            modifier = Modifier.fillMaxWidth(fraction = .75f).weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            EnumIllustration(
                illustration = AppTheme.illustrations.status
            )

            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )

            Text(
                text = description,
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )


            // These labels name the missing providers. Neither present shows both labels, and both
            // present shows none.
            if (hasPrimary == false) {
                ProviderLabel(
                    Modifier.padding(top = 24.dp),
                    provider = stringResource(ResourceIds.primaryProvider)
                )
            }

            if (hasSecondary == false) {
                ProviderLabel(
                    Modifier.padding(top = 24.dp),
                    provider = stringResource(ResourceIds.secondaryProvider)
                )
            }

        }


        button(
            runButtonClicked,
            buttonText,
            enabled = hasPrimary || hasSecondary,
            size = ButtonSize.FULLSCREEN
        )
    }
}
