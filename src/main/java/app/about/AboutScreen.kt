package app.about

import android.net.Uri
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import app.avatar.drawLabel
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.setHtmlText
import coil.compose.AsyncImage
import coil.request.ImageRequest
import contacts.LOProfile

/**
 * Displays conent [LOProfile] information on about info for contact lo's.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AboutContent(
    showLabel: Boolean,
    loProfile: LOProfile,
    onClick: (Uri) -> Unit,
) {

    // Children are centred horizontally, and the bottom padding is 10dp against 20dp on the other
    // sides.
    Column(
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 10.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each logo becomes a 45dp image. Its 4dp padding sits inside that size, which leaves
            // 37dp for the picture. The logoType doubles as the accessibility description, and an
            // empty ehLogos list leaves the row empty.
            loProfile.ehLogos.forEach { logo ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(logo.iconAddress)
                        .build(), // Data source (URL, File, Drawable, etc.)
                    contentDescription = logo.logoType,
                    modifier = Modifier
                        .size(45.dp)
                        .padding(4.dp)
                )
            }

        }
        // There is no per-row cap, so buttons wrap onto a new row only when the available width
        // runs out.
        FlowRow (
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {

            // A blank link, including one made only of whitespace, leaves out its button instead
            // of passing an empty Uri to onClick.
            if (!loProfile.consumerAccessLink.isBlank()) {
                ActionButton(
                    text = stringResource(R.string.accessibility_information)
                ) {
                    onClick(Uri.parse(loProfile.consumerAccessLink))
                }
            }
            if (!loProfile.privacyPolicyLink.isBlank()) {
                ActionButton(
                    text = stringResource(R.string.privacy_policy)
                ) {
                    onClick(Uri.parse(loProfile.privacyPolicyLink))
                }
            }
            // termsOfUseLink is nullable. Both null and blank leave out the terms button.
            loProfile.termsOfUseLink?.let { link ->
                if (!link.isBlank()) {
                    ActionButton(
                        text = stringResource(R.string.terms_of_service)
                    ) {
                        onClick(Uri.parse(link))
                    }
                }
            }
            // This button is always shown, whatever the profile holds, and it is the only one
            // without the browser hint.
            ActionButton(
                text = stringResource(R.string.open_source_licenses),
                showSubtitle = false
            ) {
                onClick(Uri.parse("https://vendor.example/licenses"))
            }
        }
        if (loProfile.copyright.length > 0) {
            AndroidView(
                factory = { context -> TextView(context) },
                modifier = Modifier,
                update = { it.setHtmlText(loProfile.copyright) }
            )
        }

        if (showLabel) {
            drawLabel()
        }
    }
}

@Composable
private fun ActionButton(
    text: String,
    showSubtitle: Boolean = true,
    onAction: () -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

            // Only the title carries the click handler. Because clickable comes before padding,
            // the 10dp horizontal padding is part of the tappable area.
            Text(
                text = text,
                modifier = Modifier
                    .clickable { onAction() }
                    .padding(horizontal = 10.dp),
                color = AppColors.text,
                style = AppTheme.typography.bodyLarge
            )
        // The hint is a separate Text with no click handler, so tapping it does nothing.
        if (showSubtitle) {
            Text(
                text = stringResource(R.string.opens_in_browser),
                color = AppColors.text,
                style = AppTheme.typography.bodyLarge
            )
        }
    }
}
