/*
 * Renders a borrower payment charge screen from a BorrowerPaymentScreenState, showing either a
 * confirmation view after a request is sent or a scrolling form before that. ChargeScreen holds no
 * payment data of its own. It reads the state and hands user actions back through callbacks:
 * closing calls finishActivity, picking a template calls setTemplateContext, and submitting calls
 * sendRequest. What the form shows depends on the selected template. An automated template gets
 * only an information box, a manual one gets details, amounts and a submit button, and with no
 * selection only the picker can appear. The selector wraps a DropdownField whose bottom sheet
 * lists templates through itemList.
 */
package app.payment

import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.CloseIconButton
import app.avatar.DropdownField
import app.avatar.SnuiTopAppBar
import app.emptystate.EnumIllustration
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.format.clearFocusOnTap
import app.format.clickToggle
import app.ui.theme.AppTheme
import app.ui.theme.DividerGray
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import payment.BorrowerPaymentScreenState
import payment.BorrowerPaymentTaskTemplate
import resources.R

/**
 * Composes either the sent confirmation or the form on every state change, so the caller must
 * supply a fresh state after each callback for the screen to move on.
 */
@Composable
fun ChargeScreen(
    state: BorrowerPaymentScreenState,
    navController: NavController,
    finishActivity: () -> Unit,
    setTemplateContext: (BorrowerPaymentTaskTemplate) -> Unit,
    sendRequest: () -> Unit,
) {

    val focusManager = LocalFocusManager.current

    // Runs on every recomposition and makes the system bars transparent with dark icons. The
    // scaffold's systemBarsPadding and imePadding keep content out from under those bars and the
    // keyboard.
    rememberSystemUiController().setSystemBarsColor(Color.Transparent, darkIcons = true)

    // This single list state is shared by the LazyColumn, the top bar elevation check and the
    // scroll-to-top effect, so all three see the same scroll position.
    val scrollState = rememberLazyListState()

    // canScrollBackward becomes true once the list has moved off its first position. Wrapping it
    // in derivedStateOf makes readers recompose only when that boolean flips, not on every scroll
    // frame.
    val isTopAppBarElevated by remember {
        derivedStateOf {
            scrollState.canScrollBackward
        }
    }

    // The background comes before the padding modifiers, so it also fills the area behind the
    // system bars and the keyboard.
    SnuiScaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .systemBarsPadding()
            .imePadding()
            .clearFocusOnTap(focusManager),
        scaffoldState = rememberSnuiScaffoldState(),
        topBar = {
            SnuiTopAppBar(
                flat = !isTopAppBarElevated,
                navigationIcon = { tint ->
                    CloseIconButton(
                        tint = tint,
                        onClick = { finishActivity() },
                    )
                },
                title = {},
            )
        },
    ) {
        // Jump back to the top whenever the charge amounts change
        if (state.paymentDetails.chargeAmounts.containsKey("charge_amount")) {
            // Keyed on the map itself, so the effect restarts whenever chargeAmounts is replaced
            // by an unequal map, cancelling any scroll still running. If the "charge_amount" key
            // disappears, the effect leaves composition and is cancelled.
            LaunchedEffect(state.paymentDetails.chargeAmounts) {
                scrollState.animateScrollToItem(0)
            }
        }

        // While this is true the LazyColumn is not composed at all, so none of the form items or
        // the picker are shown.
        if (state.isRequestSent) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EnumIllustration(
                    AppTheme.illustrations.requestSent,
                    widthFraction = 0.75f,
                )
                Text(
                    text = stringResource(R.string.request_sent_title),
                    modifier = Modifier.padding(16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headlineSmall,
                )
                Text(
                    text = stringResource(R.string.request_sent_message),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge,
                )
            }
        } else {
            // contentPadding is applied inside the scrollable area, so the 16dp edge scrolls along
            // with the items instead of clipping them.
            LazyColumn(
                state = scrollState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(36.dp),
            ) {

                // The template picker appears when there are templates to choose between.
                if (state.showTemplateDropdown) {
                    item {
                        selector(
                            state.templateContext,
                            state.availableTemplates,
                            setTemplateContext,
                        )
                    }
                }

                // Comparing with true also handles a null templateContext, because null == true is
                // false. With no template selected, neither branch adds items and only the picker,
                // if enabled, remains.
                if (state.templateContext?.isAutomated == true) {

                    item {
                        header()
                    }

                } else if (state.templateContext != null) {

                    item {
                        TemplateDetails(state, Modifier.fillMaxWidth(), navController)
                    }

                    item {
                        ChargeAmountSection(
                            state.borrowerName,
                            state.lineItems,
                            state.totals,
                            state.templateContext!!.templateId.isEmpty(),
                            state.paymentDetails,
                            state.disclaimer,
                            Modifier.fillMaxWidth(),
                        )
                    }

                    item {
                        // Reads isSubmitting through .value at composition time, so the button
                        // reflects whatever value it holds when the list recomposes.
                        SubmitButton(
                            Modifier.fillMaxWidth(),
                            state.paymentDetails.submitLabel,
                            state.paymentDetails.isSubmitting.value,
                        ) {
                            sendRequest()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Caps the sheet at 72% of the screen height in dp, for example 576dp on an 800dp-tall screen.
 * Only the inner Column scrolls, so the title stays in place while a long template list scrolls
 * beneath it.
 */
@Composable
private fun itemList(
    list: List<BorrowerPaymentTaskTemplate>,
    onClick: (BorrowerPaymentTaskTemplate) -> Unit,
) {

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.72f)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(R.string.select_template),
            style = AppTheme.typography.headlineSmall,
        )

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            list.forEachIndexed { index, it ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickToggle(true) {
                        onClick(it)
                    },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // weight(1f, fill = false) lets the name take at most the width left in the
                    // row and cut off with an ellipsis on one line, which keeps the automated
                    // label visible. Short names do not stretch.
                    Text(
                        text = it.templateName,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.bodyLarge,
                    )
                    if (it.isAutomated) {
                        Text(
                            text = stringResource(R.string.automated_label),
                            style = AppTheme.typography.bodyLarge.copy(
                                color = AppTheme.colors.secondaryText,
                                fontStyle = FontStyle.Italic,
                            ),
                        )
                    }

                }

                // Divider between items, none after the last one
                if (list.size - 1 != index) {
                    Divider(
                        modifier = Modifier.height(1.dp).fillMaxWidth(),
                        color = DividerGray,
                    )
                }

            }
        }

    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun selector(
    templateContext: BorrowerPaymentTaskTemplate?,
    templates: List<BorrowerPaymentTaskTemplate>,
    onClick: (BorrowerPaymentTaskTemplate) -> Unit,
) {

    // Expansion is local to selector, so it resets to closed whenever selector leaves composition,
    // for example when showTemplateDropdown turns false.
    var isExpanded by remember { mutableStateOf(false) }

    // isEditable is false for zero or one template, so a lone template is displayed but offers
    // nothing else to choose.
    DropdownField(
        isExpanded = isExpanded,
        isEditable = templates.size > 1,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        selectedContent = if (templateContext != null) {
            {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = templateContext.templateName,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    if (templateContext.isAutomated) {
                        Text(
                            text = stringResource(R.string.automated_label),
                            style = AppTheme.typography.bodyLarge.copy(
                                color = AppTheme.colors.secondaryText,
                                fontStyle = FontStyle.Italic,
                            ),
                        )
                    }
                }
            }
        } else {
            null
        },
        trailingIcon = {},
        content = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = templateContext?.templateName ?: stringResource(R.string.select_template),
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Same name-plus-label layout as the sheet rows, using a safe call because
                // templateContext may be null here.
                if (templateContext?.isAutomated == true) {
                    Text(
                        text = stringResource(R.string.automated_label),
                        style = AppTheme.typography.bodyLarge.copy(
                            color = AppTheme.colors.secondaryText,
                            fontStyle = FontStyle.Italic,
                        ),
                    )
                }
            }
        },
        sheetContent = {
            itemList(templates) {
                // Collapses the dropdown first and then forwards the choice, which the caller uses
                // to replace state.templateContext and so change the form below.
                isExpanded = false
                onClick(it)
            }
        },
        onDismiss = {
            isExpanded = false
        },
        onExpand = {
            isExpanded = true
        },
    )
}

/**
 * Draws the information box shown in place of the form for automated templates. The caller passes
 * no modifier, so the default Modifier applies and the box sizes to its text.
 */
@Composable
private fun header(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(
            AppTheme.colors.infoBackground
        )
    ) {

        // The padding sits on the inner Column rather than the Box, so the infoBackground colour
        // extends under the padding around both texts.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {

            Text(
                text = stringResource(R.string.payment_info_title),
                style = AppTheme.typography.bodyMedium,
            )
            Text(
                text = stringResource(R.string.payment_info_message),
                style = AppTheme.typography.bodyMedium,
            )

        }

    }

}
