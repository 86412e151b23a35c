/*
 * Renders a filter panel section with a styled assignment-count heading and a full-width button
 * that reports taps through a callback. AssignmentFilter chooses a count phrase from count and
 * joins it with a label into an annotated string. It passes that string as the title of
 * FilterSection, which stacks optional dividers, the spaced title and the caller's content in a
 * padded column. The phrase is remembered per count and the annotated text per phrase, so both are
 * rebuilt only when count changes.
 */
package app.ui.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.avatar.Button
import app.graphql.ResourceIds

@Composable
internal fun FilterSection(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    showTop: Boolean = false,
    showBottom: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
    ) {
        // Dividers are drawn inside the 16dp horizontal padding, so they stop short of the
        // parent's edges.
        if (showTop)
            Divider()
        val titleStyle = AppTheme.typography.sectionTitle.copy(
            color = AppTheme.baseColors.titleText,
        )
        Spacer(Modifier.height(8.dp).fillMaxWidth())
        // ProvideTextStyle makes the section title style, recoloured with the theme title colour,
        // the default for any Text the title slot emits, so callers need not style it themselves.
        ProvideTextStyle(titleStyle, title)
        Spacer(Modifier.height(8.dp).fillMaxWidth())
        content()
        if (showBottom)
            Divider()
    }
}

@Composable
internal fun AssignmentFilter(
    count: Int,
    modifier: Modifier = Modifier,
    onEditAssignmentsClick: () -> Unit,
) {
    val font = Font(DeviceFontFamilyName("sans-serif-light"))

    val normalStyle = TextStyle(
        fontFamily = font.toFontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    )

    val primarySpanStyle = TextStyle(
        fontFamily = font.toFontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    ).toSpanStyle().copy(
        color = Color.Black,
    )

    val context = LocalContext.current

    // Keyed on count, so a new phrase state is created whenever count changes. For example, 3
    // formats assignments_count with 3, while 0 or any negative value falls to assignments_none.
    val assignmentCountText = remember(count) {
        derivedStateOf {
            if (count > 0) {
                context.getString(ResourceIds.assignments_count, count)
            } else {
                context.getString(ResourceIds.assignments_none)
            }
        }
    }

    // Label followed by the highlighted assignment count
    val text by remember(assignmentCountText) {
        derivedStateOf {
            buildAnnotatedString {
                // Styles are pushed and never popped, so each stays open to the end of the string.
                // The label and space use the black span, and the second push overrides only the
                // colour, for the count phrase.
                pushStyle(primarySpanStyle)
                append(context.getString(ResourceIds.assignments_label))
                append(" ")
                pushStyle(
                    primarySpanStyle.copy(
                        color = AppColors.highlight(),
                    ),
                )
                append(assignmentCountText.value)
            }
        }
    }

    // showBottom closes the section with a divider under the button.
    FilterSection(
        showBottom = true,
        modifier = modifier,
        title = {
            Text(
                text = text,
            )
        },
    ) {
        // This local text is the button label and shadows the annotated title text declared above.
        val text = stringResource(ResourceIds.edit_assignments)
        Button(
            onClick = onEditAssignmentsClick,
            text = text,
            modifier = Modifier.fillMaxWidth(),
            compact = false,
        )
        // Leaves a 12dp gap between the button and the bottom divider.
        Spacer(Modifier.height(12.dp))
    }
}
