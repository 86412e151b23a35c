/*
 * Renders a pay statement in Compose. PayItemList shows either an empty state or a lazy list of
 * PayItem cards, and below that the statement summary. While its line is null, each PayItem draws
 * a placeholder card. Otherwise it shows a name or title and the amount, and titled lines also get
 * a tap-to-expand section with details and a secondary amount. Expansion state is held per card
 * with remember, so it resets when a card leaves composition, for example when scrolled out of the
 * list.
 */
package app.balances

import android.icu.text.NumberFormat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.ui.theme.AppTheme
import app.ui.theme.CardBackgroundColor
import app.ui.theme.LabelTextColor
import app.ui.theme.ListBackgroundColor

import app.format.placeholder

import app.graphql.R

import zd.PayStatement
import zd.PayStatementLine

@Composable
fun PayItem(
    scoreOffer: PayStatementLine?,
    containerModifier: Modifier = Modifier,
) {
    // Not saved across recreation; each card starts collapsed.
    var isExpanded by remember { mutableStateOf(false) }

    val shape = MaterialTheme.shapes.small

    val modifier =
        containerModifier
            .fillMaxWidth()
            .then(
                if (scoreOffer == null) {
                    // With no text inside to give it height, the placeholder card gets a 72dp
                    // minimum height.
                    Modifier.defaultMinSize(minHeight = 72.dp)
                } else {
                    Modifier
                },
            )
            .background(CardBackgroundColor, shape)
            .placeholder(scoreOffer == null)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .then(
                // Only items with a title can be expanded
                if (!scoreOffer?.title.isNullOrBlank()) {
                    // Because clickable is chained after padding, the tap area and ripple cover
                    // only the region inside the 12dp/8dp padding.
                    Modifier.clickable { isExpanded = !isExpanded }
                } else {
                    Modifier
                },
            )

    Box(modifier) {
        if (scoreOffer != null) {
            Column {
                // A blank title falls back to the name under the name label. For example, title ""
                // and name "Base" shows the name label with "Base", and a title "Bonus" shows the
                // title label with "Bonus".
                ValueLabelText(
                    label =
                    stringResource(
                        if (scoreOffer.title.isBlank()) {
                            R.string.pay_item_name_label
                        } else {
                            R.string.pay_item_title_label
                        },
                    ),
                    value =
                    if (scoreOffer.title.isBlank()) {
                        scoreOffer.name
                    } else {
                        scoreOffer.title
                    },
                )

                // Zero maximum fraction digits make the secondary amount round to whole units, so
                // 1234.56 shows with no decimals.
                val format =
                    NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE).apply {
                        maximumFractionDigits = 0
                    }

                // Both checks are needed: isExpanded can only become true for titled lines, but
                // the title test keeps the section hidden even if state disagrees. Only an enter
                // animation is given, so collapsing uses the default exit.
                AnimatedVisibility(
                    visible = isExpanded && !scoreOffer.title.isBlank(),
                    enter = expandVertically(expandFrom = Alignment.Top),
                ) {
                    Column {
                        ValueLabelText(stringResource(R.string.pay_item_details_label), scoreOffer.details)
                        ValueLabelText(
                            stringResource(R.string.pay_item_secondary_amount_label),
                            value = format.format(scoreOffer.secondaryAmount),
                        )
                    }
                }

                // Unlike format, this keeps the locale's default fraction digits, so the main
                // amount can show cents while the secondary one cannot.
                val format2 =
                    NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE)
                ValueLabelText(
                    label = stringResource(R.string.pay_item_amount_label),
                    value = format2.format(scoreOffer.amount),
                    valueTextStyle = AppTheme.typography.title,
                )
            }

            // The icon sits at the card's end over the column and flips between the collapse and
            // expand drawables with isExpanded.
            if (!scoreOffer.title.isBlank()) {
                Icon(
                    imageVector = ImageVector.vectorResource(
                        if (isExpanded) app.attrs2.R.drawable.ic_collapse else app.attrs2.R.drawable.ic_expand,
                    ),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }
    }
}

@Composable
fun PayItemList(
    netPay: PayStatement,
) {
    Column {
        // Weight 1 with fill takes all height left after the summary, keeping the summary at the
        // bottom whether or not there are items.
        if (netPay.items.isEmpty()) {
            EmptyState(
                Modifier.weight(
                    1f,
                    true,
                ),
            )
        } else {
            // The same base modifier is used for the list and passed to every PayItem as its
            // container modifier.
            val itemModifier = Modifier.fillMaxSize()
            LazyColumn(
                modifier =
                itemModifier
                    .background(ListBackgroundColor)
                    .weight(
                        1f,
                        true,
                    ),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items have no key, so each card's remembered expansion state is tied to its
                // position, not to the line it shows.
                items(netPay.items) { item ->
                    PayItem(item, itemModifier)
                }
            }
        }

        // Always composed, including when the item list is empty.
        NetPaySummary(netPay.summary)
    }
}

/**
 * Lays out a label and a value side by side with 4dp between them. Both texts use LabelTextColor
 * and differ only by style. The value defaults to the theme's value style, and PayItem overrides
 * it with the title style for the main amount.
 */
@Composable
private fun ValueLabelText(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    labelTextStyle: TextStyle = AppTheme.typography.label,
    valueTextStyle: TextStyle = AppTheme.typography.value,
) {
    val customSpacing = Arrangement.spacedBy(4.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = customSpacing,
    ) {
        Text(
            text = label,
            modifier = modifier,
            color = LabelTextColor,
            style = labelTextStyle,
        )
        Text(
            text = value,
            modifier = modifier,
            color = LabelTextColor,
            style = valueTextStyle,
        )
    }
}
