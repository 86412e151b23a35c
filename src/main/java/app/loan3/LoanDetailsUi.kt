package app.loan3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.format.shimmer
import app.loan2.Borrower
import app.loan2.LoanAppOverview as LoanApplication
import app.loan2.SylaVio
import app.loan2.LoanMilestone as LoanStatus
import scaffold.AppScaffold
import app.avatar.BottomNavItem
import scaffold.rememberAppScaffoldState
import sylavio.LoanDetailsSheetState
import app.ui.theme.AppTheme
import app.ui.theme.ScreenBackground
import theme.StatusLabel
import theme.StatusValue
import toolbar.AppToolbar
import app.avatar.ToolbarBackButton

/**
 * Builds the loan details screen. The toolbar shows the borrower name, and the body is a
 * pull-to-refresh box that shows one of three things: a loading placeholder, the summary card, or
 * slot cards when there is no data. Pulling down and tapping the slot cards both call
 * refreshLoanState. The caller owns isLoading and isRefreshing and must set them back to false,
 * because this function never changes them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongParameterList")
fun LoanDetailsScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit = { },
    bottomNav: List<BottomNavItem> = emptyList(),
    sylaVio: SylaVio?,
    borrowerClicked: (Borrower) -> Unit,
    loanAppClicked: (LoanApplication) -> Unit,
    loanDetailsClicked: (SylaVio) -> Unit,
    documentsClicked: (SylaVio) -> Unit,
    sheetState: LoanDetailsSheetState?,
    lettersClicked: () -> Unit,
    relatedContactsClicked: () -> Unit,
    activityLogClicked: (SylaVio) -> Unit,
    servicesClicked: () -> Unit,
    isLoading: Boolean,
    isRefreshing: Boolean,
    refreshLoanState: () -> Unit,
) {
    // A blank borrower name shows a placeholder title, a missing one leaves the title empty
    val title = sylaVio?.borrower?.name?.let {
        // For example, a name of "   " shows the no_borrower_name string, while a null sylaVio or
        // a null borrower both give "".
        if (it.isBlank()) stringResource(R.string.no_borrower_name) else it
    } ?: ""
    val scaffoldState = rememberAppScaffoldState(bottomNavItems = bottomNav)
    AppScaffold(
        modifier = modifier,
        state = scaffoldState,
        topBar = {
            AppToolbar(
                centered = true,
                navigationIcon = { tint -> ToolbarBackButton(tint, onBackClicked) },
                title = {
                    Row(modifier = Modifier.padding(horizontal = 52.dp)) {
                        // While isLoading is true the title is covered by the shimmer. It stays on
                        // one line and is cut with an ellipsis. The 52dp padding on the
                        // surrounding Row keeps the centered text clear of the navigation icon.
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .shimmer(visible = isLoading, shape = AppTheme.shapes.small),
                            color = contentColorFor(AppTheme.colors.primary),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.title,
                        )
                    }
                },
            )
        },
    ) { padding ->
        val pullRefreshState = rememberPullRefreshState(isRefreshing, { refreshLoanState() })
        // Children of this Box overlap in the order they are drawn. The status strip, the content
        // and then the refresh indicator stack at the top, with the indicator on top.
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize()
                .padding(padding),
        ) {
            // The status strip is drawn whenever data exists, even while loading. The content
            // below it is padded down 34dp, which matches the 34dp height of SectionTitle. If
            // StatusText draws nothing for the type, that 34dp stays blank.
            if (sylaVio != null) {
                StatusText(sylaVio.statuses, sylaVio.type)
            }
            // Loading takes priority over data: when isLoading is true and sylaVio is set, only
            // the placeholder shows.
            if (isLoading) {
                LoanDetailsLoading(modifier = Modifier.padding(top = 34.dp))
            } else if (sylaVio != null) {
                LoanSummaryCard(
                    Modifier.padding(top = 34.dp),
                    sylaVio,
                    borrowerClicked,
                    loanAppClicked,
                    loanDetailsClicked,
                    documentsClicked,
                    sheetState,
                    lettersClicked,
                    relatedContactsClicked,
                    activityLogClicked,
                    servicesClicked,
                )
            } else {
                // Reached only when not loading and sylaVio is null. Tapping a card starts the
                // same refresh as pulling down.
                LoanAppSlotCards(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = { refreshLoanState() },
                )
            }
            // The indicator is moved down 34dp when data exists, so it appears below the status
            // strip. With a null sylaVio there is no strip, so the offset is 0.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = (if (sylaVio == null) 0 else 34).dp),
            )
        }
    }
}

/**
 * Lays out the loan sections in a fixed order. Each section appears only when its data or sheet
 * flag is present. Every click forwards to the matching callback, with the SylaVio, borrower or
 * loan app it belongs to.
 */
@Composable
private fun LoanSummaryCard(
    modifier: Modifier = Modifier,
    sylaVio: SylaVio,
    borrowerClicked: (Borrower) -> Unit,
    loanAppClicked: (LoanApplication) -> Unit,
    loanDetailsClicked: (SylaVio) -> Unit,
    documentsClicked: (SylaVio) -> Unit,
    sheetState: LoanDetailsSheetState?,
    lettersClicked: () -> Unit,
    relatedContactsClicked: () -> Unit,
    activityLogClicked: (SylaVio) -> Unit,
    servicesClicked: () -> Unit,
) {
    // The caller's modifier, which carries the 34dp top padding, comes first, so that padding sits
    // outside the background. The 8dp top padding comes after verticalScroll, so it scrolls with
    // the content.
    Column(
        modifier = modifier
            .background(ScreenBackground)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (sylaVio.type == SylaVio.OverviewType.LOAN) {
            // A missing amount shows as 0.0, and each missing text field shows the not_available
            // string.
            LoanDetailsSummaryHeader(
                loanAmount = sylaVio.loanAmount ?: 0.0,
                name = sylaVio.loanName ?: stringResource(R.string.not_available),
                streetAddress = sylaVio.streetAddress ?: stringResource(R.string.not_available),
                cityStateZip = sylaVio.cityStateZip ?: stringResource(R.string.not_available),
                onClick = { loanDetailsClicked(sylaVio) },
            )
        }

        // A borrower with a blank name gets no row.
        sylaVio.borrower?.let { primaryBorrower ->
            if (!primaryBorrower.name.isBlank()) {
                BorrowerRow(borrower = primaryBorrower, onClick = {
                    borrowerClicked(primaryBorrower)
                })
            }
        }

        // The co-borrower follows the same blank-name rule as the primary borrower, and both rows
        // report through borrowerClicked.
        sylaVio.coBorrower?.let { secondaryBorrower ->
            if (!secondaryBorrower.name.isBlank()) {
                BorrowerRow(borrower = secondaryBorrower, onClick = {
                    borrowerClicked(secondaryBorrower)
                })
            }
        }

        sylaVio.loanApp?.let {
            LoanAppRow(
                loanApp = it,
                onClick = { loanAppClicked(it) },
            )
        }

        if (sylaVio.type == SylaVio.OverviewType.LOAN) {
            // A null partners list counts as empty, and the agents are appended with nulls
            // dropped. For example, partners [A], a null buyerAgent and seller agent S give [A,
            // S]. For LOAN overviews the row is shown even when the result is empty.
            PartnersRow(
                partners = (sylaVio.partners ?: emptyList()) +
                    listOfNotNull(sylaVio.buyerAgent, sylaVio.sellerAgent),
                onClick = { relatedContactsClicked() },
            )
        }

        // Comparing with == true treats a null sheetState the same as false.
        if (sheetState?.showServices == true) {
            SlotCardButtons(
                sheetState = sheetState,
                onClick = { servicesClicked() },
            )
        }

        val hasDates = sylaVio.startDate != null || sylaVio.endDate != null
        // A null approvalLetterAvailable counts as false. For example, approval null, pre-approval
        // true and both dates null give a button that is shown, disabled, emphasized and not
        // highlighted. The button is enabled only when startDate or endDate is set.
        if (sylaVio.approvalLetterAvailable == true || sylaVio.preApprovalLetterAvailable) {
            SlotCardButton(
                enabled = hasDates,
                highlighted = sylaVio.approvalLetterAvailable ?: false,
                emphasized = sylaVio.preApprovalLetterAvailable,
                onClick = {
                    lettersClicked()
                },
            )
        }

        // Documents appear only for LOAN overviews, never for loan applications.
        if (sylaVio.type == SylaVio.OverviewType.LOAN) {
            LoanDocs(
                date = sylaVio.latestLoanDocUploadDate,
                onClick = { documentsClicked(sylaVio) },
                loanDocs = emptyList(),
            )
        }

        // As with services, a null sheetState hides this section.
        if (sheetState?.showActivityLog == true) {
            LoanDetailsActivity(
                onClick = { activityLogClicked(sylaVio) },
            )
        }
    }
}

/**
 * Draws a 34dp white strip: the fixed status label followed by the given title 4dp after it, with
 * the pair centered horizontally and vertically.
 */
@Composable
@Suppress("FunctionNaming")
private fun SectionTitle(
    title: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.status_label),
            color = StatusLabel,
            textAlign = TextAlign.End,
            style = AppTheme.typography.caption,
        )

        Text(
            text = title,
            modifier = Modifier.padding(start = 4.dp),
            color = StatusValue,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Picks the text for the status strip from the overview type. Only LOAN uses the milestone list.
 */
@Composable
@Suppress("FunctionNaming")
private fun StatusText(
    list: List<LoanStatus?>?,
    overviewType: SylaVio.OverviewType?,
) {
    // Takes the first non-null milestone marked as current and uses its definition name. The
    // result is "None" whenever the chain gives null: a null or empty list, no current milestone,
    // or a missing definition or name. For example, [null, M1 not current, M2 current named
    // "Underwriting"] gives "Underwriting".
    val loanAppStatus = list?.filterNotNull()
        ?.firstOrNull { it.isCurrentMilestone }
        ?.definition
        ?.name ?: "None"

    // For a null type or any type other than the two handled here, nothing is drawn.
    when (overviewType) {
        SylaVio.OverviewType.LOAN -> SectionTitle(loanAppStatus)
        // Loan applications always show the fixed string, whatever their milestones are.
        SylaVio.OverviewType.LOAN_APPLICATION -> SectionTitle(stringResource(R.string.loan_application_status))
        else -> {
        }
    }
}
