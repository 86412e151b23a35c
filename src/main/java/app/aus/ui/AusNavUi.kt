package app.aus.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aus.AusFinding
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.util.formatDate

/**
 * The destinations of the AUS findings graph.
 */
sealed class AusRoutes(val route: String) {
    object Summary : AusRoutes("aus_summary")
    object Edit : AusRoutes("aus_findings")
    object Detail : AusRoutes("aus_finding_detail")
    object Tasks : AusRoutes("aus_tasks")
}

/**
 * A finding picked in [FindingList], with its position in the list.
 */
data class FindingSelection(val finding: AusFinding, val index: Int)

/**
 * The composable form of [AusFindingContent]: the hand-expanded body is run with this
 * composition's composer.
 */
@Composable
fun AusFindingContent(
    ausFinding: AusFinding,
    loanNumber: String,
    loanPurpose: String,
    modifier: Modifier = Modifier
) {
    AusFindingContent(ausFinding, loanNumber, loanPurpose, modifier, currentComposer, 0, 0)
}

/**
 * A tappable row: an icon tinted [color], then [text].
 */
@Composable
fun ActionRow(
    modifier: Modifier,
    iconRes: Int,
    color: Color,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(iconRes), contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        Text(text, color = color, style = MaterialTheme.typography.body1)
    }
}

/**
 * Every finding of the provider, newest first as given, each with its decision and date. A tap
 * hands the finding and its index to [onSelect].
 */
@Composable
fun FindingList(
    modifier: Modifier,
    contentPadding: PaddingValues,
    findings: List<AusFinding>,
    subtitle: String,
    onSelect: (FindingSelection) -> Unit
) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        itemsIndexed(findings) { index, finding ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(FindingSelection(finding, index)) }
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(finding.field.iconRes),
                    contentDescription = stringResource(finding.field.contentDescriptionRes),
                    tint = finding.field.tint,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(16.dp))
                androidx.compose.foundation.layout.Column {
                    Text(stringResource(finding.recommendationRes), style = MaterialTheme.typography.body1)
                    Text(
                        listOf(subtitle, formatDate(finding.date)).filter { it.isNotBlank() }.joinToString(" · "),
                        style = MaterialTheme.typography.caption,
                        color = AppColors.secondaryText
                    )
                }
            }
            Divider(color = AppColors.divider)
        }
    }
}

/**
 * The tasks of a finding, one line each.
 */
@Composable
fun TaskList(modifier: Modifier, tasks: List<Any>) {
    LazyColumn(modifier = modifier) {
        itemsIndexed(tasks) { _, task ->
            val text = if (task is AusFindingRow) "${stringResource(ResourceIds.tasksTitle)} ${task.runNumber}" else task.toString()
            Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.body1)
            Divider(color = AppColors.divider)
        }
    }
}
