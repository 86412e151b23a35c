/*
 * Builds the Compose screens of the AUS findings flow from AusFinding data. AusRoutes names four
 * destinations by route string, and FindingList shows a provider's findings and reports a tap as a
 * FindingSelection carrying the finding and its position. AusFindingContent lays out one finding
 * as a card from FindingHeader and repeated FindingLine rows, TaskList prints a finding's tasks
 * and ActionRow is a tappable icon-and-text row. None of them remembers state; they read their
 * parameters, string resources and the shared theme objects, and they turn missing figures into
 * empty strings.
 */
package app.aus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aus.AusFinding
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.ComponentDefaults
import app.ui.theme.TextStyles
import app.ui.util.formatAmount
import app.ui.util.formatPercent
import app.ui.util.formatDate

/**
 * The destinations of the AUS findings graph.
 */
sealed class AusRoutes(val route: String) {
    /**
     * Each route string is the key the navigation graph matches, so the four must stay distinct;
     * object names need not match them, as Edit's route reads aus_findings.
     */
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
 * One AUS finding as a card: a header row (decision tile, loan number, decision, submission date),
 * the recommendation and loan purpose, a divider, then labelled lines for amounts, ratios and
 * eligibility. A missing figure shows an empty value rather than hiding its line. This is the
 * layout of the hand-expanded [AusFindingContent] in LoanDetailsUi.kt, written as a composable.
 */
@Composable
fun AusFindingContent(
    ausFinding: AusFinding,
    loanNumber: String,
    loanPurpose: String,
    modifier: Modifier = Modifier
) {
    /**
     * The card is outlined, not filled: a 1dp divider-coloured border in the card shape is all
     * that sets it apart from what lies behind.
     */
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.divider, ComponentDefaults.shapes.card)
    ) {
        // FindingHeader gets the loan number as its label and the formatted submittedAt, which is
        // AusFinding.date, as its value.
        FindingHeader(loanNumber, ausFinding.field, ausFinding.submittedAt.formatDate())
        Row(modifier = Modifier.padding(start = 16.dp, top = 22.dp)) {
            Column {
                Text(stringResource(ResourceIds.recommendationLabel), style = TextStyles.typography.caption)
                // recommendationRes is risk.textRes, the same string the header's title shows.
                Text(stringResource(ausFinding.recommendationRes), style = TextStyles.typography.body)
            }
            Column(modifier = Modifier.padding(start = 32.dp)) {
                Text(stringResource(ResourceIds.loanPurposeLabel), style = TextStyles.typography.caption)
                Text(loanPurpose, style = TextStyles.typography.body)
            }
        }
        Divider(modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp), color = AppColors.divider)
        // loanAmount and appraisedValue read AusFinding's downPayment and purchaseAmount slots,
        // and a null yields an empty value beside the label.
        FindingLine(stringResource(ResourceIds.loanAmountLabel), ausFinding.loanAmount?.formatAmount() ?: "")
        FindingLine(stringResource(ResourceIds.appraisedValueLabel), ausFinding.appraisedValue?.formatAmount() ?: "")
        // ltv, cltv and hcltv fill the format's positions in that order.
        FindingLine(
            stringResource(ResourceIds.ltvLabel),
            stringResource(
                ResourceIds.ltvValuesFormat,
                ausFinding.ltv?.formatPercent() ?: "",
                ausFinding.cltv?.formatPercent() ?: "",
                ausFinding.hcltv?.formatPercent() ?: ""
            )
        )
        // AusFinding.totalIncome returns null for every finding, so this line always shows an
        // empty value, and cashToClose below behaves the same.
        FindingLine(stringResource(ResourceIds.totalIncomeLabel), ausFinding.totalIncome?.formatAmount() ?: "")
        FindingLine(stringResource(ResourceIds.totalDebtLabel), ausFinding.totalDebt?.formatAmount() ?: "")
        // housingRatio and debtRatio fill ratiosFormat's two positions in order; with only
        // debtRatio present, the first position gets an empty string, so the format's own text
        // still renders around a blank.
        FindingLine(
            stringResource(ResourceIds.ratiosLabel),
            stringResource(
                ResourceIds.ratiosFormat,
                ausFinding.housingRatio?.formatPercent() ?: "",
                ausFinding.debtRatio?.formatPercent() ?: ""
            )
        )
        FindingLine(stringResource(ResourceIds.reservesLabel), ausFinding.reserves?.formatAmount() ?: "")
        FindingLine(stringResource(ResourceIds.cashToCloseLabel), ausFinding.cashToClose?.formatAmount() ?: "")
        // The when lists true, false and null, which covers Boolean? without an else;
        // AusFinding.eligible is null for every finding, so the value shown is the empty string.
        val eligibleText = when (ausFinding.eligible) {
            true -> stringResource(ResourceIds.yes)
            false -> stringResource(ResourceIds.no)
            null -> ""
        }
        FindingLine(stringResource(ResourceIds.eligibleLabel), eligibleText)
    }
}

// The decision tile, then the loan number line (only when there is one), the decision and the date.
@Composable
private fun FindingHeader(label: String, field: AusFinding.AusFindingField, value: String) {
    Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(field.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // The 18dp icon sits centred in the 48dp tile, and its content description is the
            // decision text, since each AusFindingField returns textRes for it.
            Icon(
                painterResource(field.iconRes),
                contentDescription = stringResource(field.contentDescriptionRes),
                tint = field.tint,
                modifier = Modifier.size(18.dp)
            )
        }
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // A blank label, such as "" or only spaces, skips the loan number line rather than
            // formatting an empty number.
            if (label.isNotBlank()) {
                Text(stringResource(ResourceIds.loanNumberFormat, label), style = TextStyles.typography.caption)
            }
            Text(stringResource(field.textRes), style = TextStyles.typography.title)
            Text(value, style = TextStyles.typography.caption)
        }
    }
}

// A label on the left and its value taking the rest of the row.
@Composable
private fun FindingLine(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // The label is unweighted, so the Row measures it first at its natural width; the value,
        // weighted 1f, takes what remains and aligns to its end, so a long label narrows the
        // value.
        Text(label, style = TextStyles.typography.label, textAlign = TextAlign.Start)
        Text(value, modifier = Modifier.weight(1f), style = TextStyles.typography.value, textAlign = TextAlign.End)
    }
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
    // clickable comes before padding in the chain, so the tap area and ripple cover the padded
    // space too, not just the icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, leaving the
        // text beside it to carry the meaning.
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
        // index is the item's position in findings as passed in, so a caller can use
        // FindingSelection.index to look back into that same list.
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
                Column {
                    Text(stringResource(finding.recommendationRes), style = MaterialTheme.typography.body1)
                    // The subtitle and date join with " · " only when both are non-blank: "A" and
                    // "B" give "A · B", a blank subtitle leaves just the date, and both blank give
                    // an empty line.
                    Text(
                        listOf(subtitle, formatDate(finding.date)).filter { it.isNotBlank() }.joinToString(" · "),
                        style = MaterialTheme.typography.caption,
                        color = AppColors.secondaryText
                    )
                }
            }
            // A divider follows every row, the last one included.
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
        // Items are keyed by position. An AusFindingRow prints as its runNumber, a dot and its
        // guid (runNumber 3 and guid "X" give "3. X"), and any other object falls back to
        // toString().
        itemsIndexed(tasks) { _, task ->
            val text = if (task is AusFindingRow) "${task.runNumber}. ${task.guid}" else task.toString()
            Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.body1)
            Divider(color = AppColors.divider)
        }
    }
}
