/*
 * Draws an authentication step that collects terms and consent, using Jetpack Compose.
 * renderScreen is the only public entry point. It shows either a loading animation or a scrolling
 * column whose sections are picked by the show* flags of CombinedTermsScreenState. Each switch
 * reads one granted* field of state.authenticationStateValues, and on change it passes a copy with
 * that field replaced to updateValues. Tapping a terms link reports the step title and first field
 * id to state.callbacks.onTermsLinkClick, then navigates to Route.LinkModal. The accept button
 * calls onSubmit on the values before handing the attempt and its action to actOn.
 */
package app.crop

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.CombinedTermsScreenState
import app.avatar.ButtonSize
import app.avatar.LoadingAnimation
import app.avatar.PrimaryButton
import app.avatar.drawSwitchRow
import app.emptystate.Icon
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon
import app.ui.theme.resolveTypeface
import app.ui.util.fromHtml
import app.ui.util.toDisplayName
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Builds one paragraph: part1, then part2 in bold and underlined, then ". ". For example, part1
 * "See " and part2 "Terms" with part3 null give "See Terms. ".
 */
@Composable
private fun renderSentence(
    part1: String,
    part2: String,
    part3: String?,
    part4: String?,
) {
    val style = AppTheme.typography.body
    // Bold only; the underline is added per span where part2 and part4 are appended.
    val linkStyle = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold)

    Text(
        buildAnnotatedString {
            withStyle(style.toSpanStyle()) { append(part1) }
            // Each pushStringAnnotation must be matched by the pop after its text, or the
            // annotation range runs on into the following text.
            pushStringAnnotation(part2, part2)
            withStyle(linkStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                append(part2)
            }
            pop()
            withStyle(style.toSpanStyle()) { append(". ") }

            // The second sentence needs both part3 and part4 to be non-blank; either one alone
            // adds nothing.
            if (!part4.isNullOrBlank() && !part3.isNullOrBlank()) {
                withStyle(style.toSpanStyle()) { append(part3) }
                withStyle(style.toSpanStyle()) { append(" ") }
                pushStringAnnotation(part4, part4)
                withStyle(linkStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                    append(part4)
                }
                pop()
                withStyle(style.toSpanStyle()) { append(".") }
            }
        }
    )
}

/**
 * Loan-access consent: a switch beside a sentence whose underlined link opens the link modal, plus
 * a warning while the screen is in error.
 */
@Composable
private fun renderPanel(
    state: CombinedTermsScreenState,
    navController: NavController,
) {
    Row {
        // Checked only when grantedLoanAccess is exactly true, so a null value shows the switch
        // off.
        drawSwitchRow(
            checked = state.authenticationStateValues.grantedLoanAccess == true,
            modifier = Modifier.padding(end = 12.dp),
            isError = state.hasError,
            onCheckedChange = {
                state.authenticationStateValues.updateValues(
                    state.authenticationStateValues.copy(grantedLoanAccess = it)
                )
            }
        )

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val linkText = stringResource(ResourceIds.termsLinkLabel)
            val text = buildAnnotatedString {
                val style = AppTheme.typography.body
                withStyle(style.toSpanStyle()) {
                    append(stringResource(ResourceIds.loanAccessConsentIntro))
                }
                // Tag and item are both the link label, and onClick looks up the same tag, so only
                // offsets inside the underlined span match.
                pushStringAnnotation(linkText, linkText)
                withStyle(style.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                    append(linkText)
                }
                pop()
                withStyle(style.toSpanStyle()) {
                    // The suffix resource is formatted with state.companyName.
                    append(stringResource(ResourceIds.termsLinkLenderSuffix, state.companyName))
                }
            }

            // onClick receives the tapped character offset. getStringAnnotations with that offset
            // as both start and end returns the link annotation only when the offset falls inside
            // it, so taps on the intro or suffix do nothing.
            ClickableText(
                text = text,
                modifier = Modifier,
                onClick = { offset ->
                    if (text.getStringAnnotations(linkText, offset, offset).firstOrNull() != null) {
                        // The click is reported before navigating. An empty fields list reports
                        // an empty id.
                        state.callbacks.onTermsLinkClick(
                            state.attempt?.authenticationState?.title ?: "",
                            state.attempt?.authenticationState?.fields?.firstOrNull()?.id ?: ""
                        )
                        navController.navigate(Route.LinkModal.route)
                    }
                }
            )

            // Shown whenever state.hasError is set, whether or not this switch is on.
            if (state.hasError) {
                Row {
                    Icon(
                        icon = SnuiIcon.Warning,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = AppTheme.colors.error
                    )
                    Text(
                        stringResource(ResourceIds.consentRequiredWarning),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.body
                    )
                }
            }
        }
    }
}

/**
 * Third-party consent: a switch beside the HTML notice from the authentication state, plus the
 * same error warning.
 */
@Composable
private fun renderNotice(
    state: CombinedTermsScreenState,
) {
    val textColor = AppTheme.colors.text
    val textStyle = AppTheme.typography.body
    val fontFamilyResolver = LocalFontFamilyResolver.current

    Row {
        // As with loan access, a null grantedThirdPartyConsent shows the switch off.
        drawSwitchRow(
            checked = state.authenticationStateValues.grantedThirdPartyConsent == true,
            modifier = Modifier.padding(end = 12.dp),
            isError = state.hasError,
            onCheckedChange = {
                state.authenticationStateValues.updateValues(
                    state.authenticationStateValues.copy(grantedThirdPartyConsent = it)
                )
            }
        )

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // With no notice, the column holds at most the error warning.
            val notice = state.attempt?.authenticationState?.notice
            if (notice != null) {
                // Bold the links and fill in the lender's name
                val html = notice.content
                    .replace("<a", "<b><a")
                    .replace("</a>", "</a></b>")
                    .replace("{lender name}", state.companyName)

                // A platform TextView renders the notice because the content is HTML with anchor
                // tags, and LinkMovementMethod lets those links take taps. factory builds the view
                // once; update reassigns the text on later recompositions, so a changed notice or
                // companyName reaches the view through html.
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            // The typeface is resolved from the Compose body style so the notice
                            // matches the surrounding text; the textSize setter takes scaled
                            // pixels, so this is 15sp.
                            typeface = resolveTypeface(textStyle, fontFamilyResolver)
                            textSize = 15f
                            setTextColor(textColor.toArgb())
                            // Links keep the body text color, so they are set apart by the bold
                            // tags added above.
                            setLinkTextColor(textColor.toArgb())
                        }
                    },
                    modifier = Modifier,
                    update = { it.text = fromHtml(html) }
                )
            }

            // Same warning as the loan-access panel, also driven only by state.hasError.
            if (state.hasError) {
                Row {
                    Icon(
                        icon = SnuiIcon.Warning,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = AppTheme.colors.error
                    )
                    Text(
                        stringResource(ResourceIds.consentRequiredWarning),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.body
                    )
                }
            }
        }
    }
}

/**
 * Header for the detailed layout: the company-specific title, then the basic terms switch, then
 * the required terms switch. renderSection shows these two switches in the opposite order.
 */
@Composable
private fun renderHeader(
    state: CombinedTermsScreenState,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            stringResource(ResourceIds.termsHeader, state.companyName),
            modifier = Modifier,
            style = AppTheme.typography.label
        )
        if (state.showTermsAndConditionsBasicCheckbox) {
            renderReminder(state)
        }
        if (state.showTermsAndConditionsRequiredCheckbox) {
            renderSwitchRow(state)
        }
    }
}

/**
 * Required terms switch. A null grantedTermsAndConditions shows as checked (the ?: true), unlike
 * the loan and third-party switches. No isError is passed, so the error state does not mark it.
 */
@Composable
private fun renderSwitchRow(
    state: CombinedTermsScreenState,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        drawSwitchRow(
            checked = state.authenticationStateValues.grantedTermsAndConditions ?: true,
            modifier = Modifier.padding(end = 12.dp),
            onCheckedChange = { isChecked ->
                state.authenticationStateValues.updateValues(
                    state.authenticationStateValues.copy(grantedTermsAndConditions = isChecked)
                )
            }
        )
        Column {
            Text(
                stringResource(ResourceIds.termsAndConditionsConsent, state.companyName),
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * Shows a label above a bordered, scrollable box holding value. The caller's modifier is chained
 * after fillMaxWidth and border on the inner Box, not on the outer Column, so a height such as
 * 256.dp caps the box and the text scrolls inside it.
 */
@Composable
private fun renderLabeledItem(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(label, style = AppTheme.typography.label)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.border, AppTheme.shapes.medium)
                .then(modifier)
        ) {
            // Remembered inside the box so canScrollForward reflects this text's own scroll
            // position.
            val scrollState = rememberScrollState()
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                Text(value, modifier = Modifier.padding(16.dp), style = AppTheme.typography.body)
            }

            // Fade out the bottom edge while there is more to scroll
            if (scrollState.canScrollForward) {
                // Drawn after the scrolling column in the same Box, so it sits on top. It fades
                // from transparent to half to full background over the bottom 50dp, and it
                // disappears once the end is reached and canScrollForward turns false.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    AppTheme.surfaces.background.copy(alpha = 0.5f),
                                    AppTheme.surfaces.background
                                )
                            )
                        )
                        .height(50.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * Link sentence for the non-detailed layout: intro, underlined link label, then the lender suffix
 * with text formatted into it. onClick runs only for taps on the link label.
 */
@Composable
private fun renderClickableText(
    text: String,
    onClick: (String) -> Unit = {},
) {
    val style = AppTheme.typography.body
    val linkText = stringResource(ResourceIds.termsLinkLabel)
    val intro = stringResource(ResourceIds.termsLinkIntro)
    val suffix = stringResource(ResourceIds.termsLinkLenderSuffix, text)

    val annotatedText = buildAnnotatedString {
        withStyle(style.toSpanStyle()) { append(intro) }
        pushStringAnnotation(linkText, linkText)
        withStyle(style.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
            append(linkText)
        }
        pop()
        withStyle(style.toSpanStyle()) { append(suffix) }
    }

    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            if (annotatedText.getStringAnnotations(linkText, offset, offset).firstOrNull() != null) {
                // The argument is always an empty string; the lambda passed from renderScreen does
                // not read it.
                onClick("")
            }
        }
    )
}

/**
 * Non-detailed layout: notice, required terms, basic terms and loan access, each shown on its own
 * flag, so any combination can appear.
 */
@Composable
private fun renderSection(
    state: CombinedTermsScreenState,
    navController: NavController,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        if (state.showThirdPartyConsentCheckbox) {
            renderNotice(state)
        }
        if (state.showTermsAndConditionsRequiredCheckbox) {
            renderSwitchRow(state)
        }
        if (state.showTermsAndConditionsBasicCheckbox) {
            renderReminder(state)
        }
        if (state.showLoanAccessCheckbox) {
            renderPanel(state, navController)
        }
    }
}

/**
 * Screen entry point. It colors the system bars, then shows either the loading state or the
 * detailed or simple layout chosen by state.showDetails. Button taps go out through actOn.
 */
@Composable
fun renderScreen(
    state: CombinedTermsScreenState,
    navController: NavController,
    actOn: (AuthenticationAttempt, AuthenticationAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val systemUiController = rememberSystemUiController()
    // Called directly in composition, so the colors are set again on every recomposition:
    // background-colored status bar with dark icons, transparent navigation bar.
    systemUiController.setStatusBarColor(AppTheme.surfaces.background, darkIcons = true)
    systemUiController.setNavigationBarColor(Color.Transparent)

    SnuiScaffold(modifier, rememberSnuiScaffoldState(), {}) {
        // While loading, only the centered animation is drawn and every other flag is ignored.
        if (state.showLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingAnimation()
            }
        } else {
            // verticalScroll comes before padding, so the 16dp/32dp padding scrolls with the
            // content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 32.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                // A null attempt, state or title leaves out the heading; otherwise the title is
                // passed through toDisplayName.
                val title = state.attempt?.authenticationState?.title?.let { toDisplayName(it) }
                if (title != null) {
                    Text(title, style = AppTheme.typography.title)
                }

                // Detailed layout: header, requested consents, a height-capped terms box, a
                // summary sentence and the accept button.
                if (state.showDetails) {
                    if (state.showTermsAndConditionsBasicCheckbox || state.showTermsAndConditionsRequiredCheckbox) {
                        renderHeader(state)
                    }
                    // The consents the step asks for show here too, as they are sent.
                    if (state.showThirdPartyConsentCheckbox) renderNotice(state)
                    if (state.showLoanAccessCheckbox) renderPanel(state, navController)
                    // The terms box gets 320dp when neither terms switch is shown and 256dp when
                    // at least one is, so the box shrinks by 64dp when the header carries
                    // switches.
                    val itemModifier =
                        if (!state.showTermsAndConditionsRequiredCheckbox && !state.showTermsAndConditionsBasicCheckbox) {
                            Modifier.height(320.dp)
                        } else {
                            Modifier.height(256.dp)
                        }
                    // Missing terms give an empty label and body, but the bordered box is still
                    // drawn.
                    renderLabeledItem(
                        itemModifier,
                        state.attempt?.authenticationState?.terms?.title ?: "",
                        state.attempt?.authenticationState?.terms?.content ?: ""
                    )
                    // The terms title is reused as the bold link word of the first sentence; the
                    // secondary sentence appears only when both secondary fields are non-blank.
                    renderSentence(
                        state.attempt?.authenticationState?.terms?.description ?: "",
                        state.attempt?.authenticationState?.terms?.title ?: "",
                        state.attempt?.authenticationState?.terms?.secondaryDescription,
                        state.attempt?.authenticationState?.terms?.secondaryTitle
                    )

                    // remember with no keys keeps the action read on the first composition of this
                    // branch, so a later attempt with a different action is not picked up while
                    // the branch stays composed. The same holds in the simple layout.
                    val action = remember { state.attempt?.authenticationState?.action }
                    // The button is hidden when there is no action or its name equals the
                    // actionNone resource string. On tap, onSubmit runs first; with a null
                    // attempt, actOn is skipped and only onSubmit runs.
                    if (action != null && action.name != stringResource(ResourceIds.actionNone)) {
                        PrimaryButton(
                            onClick = {
                                state.authenticationStateValues.onSubmit()
                                state.attempt?.let { actOn(it, action) }
                            },
                            text = stringResource(ResourceIds.acceptButtonLabel),
                            enabled = true,
                            size = ButtonSize.FULLSCREEN
                        )
                    }
                } else {
                    // Simple layout: the switches from renderSection, then the accept button, then
                    // the optional terms link.
                    renderSection(state, navController)

                    val action = remember { state.attempt?.authenticationState?.action }
                    if (action != null && action.name != stringResource(ResourceIds.actionNone)) {
                        PrimaryButton(
                            onClick = {
                                state.authenticationStateValues.onSubmit()
                                state.attempt?.let { actOn(it, action) }
                            },
                            text = stringResource(ResourceIds.acceptButtonLabel),
                            enabled = true,
                            size = ButtonSize.FULLSCREEN
                        )
                    }

                    // Reports the click and navigates in the same order as the link in the
                    // loan-access panel, with an empty id when the fields list is empty.
                    if (state.showTermsLink) {
                        renderClickableText(state.companyName, onClick = {
                            state.callbacks.onTermsLinkClick(
                                state.attempt?.authenticationState?.title ?: "",
                                state.attempt?.authenticationState?.fields?.firstOrNull()?.id ?: ""
                            )
                            navController.navigate(Route.LinkModal.route)
                        })
                    }
                }
            }
        }
    }
}

/**
 * Basic terms switch. A null grantedBasicTermsAndConditions shows as checked and no error styling
 * is passed. The text sits directly in the Row rather than in a Column as in renderSwitchRow.
 */
@Composable
private fun renderReminder(
    state: CombinedTermsScreenState,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        drawSwitchRow(
            checked = state.authenticationStateValues.grantedBasicTermsAndConditions ?: true,
            modifier = Modifier.padding(end = 12.dp),
            onCheckedChange = { isChecked ->
                state.authenticationStateValues.updateValues(
                    state.authenticationStateValues.copy(grantedBasicTermsAndConditions = isChecked)
                )
            }
        )
        Text(
            stringResource(ResourceIds.basicTermsConsent, state.companyName),
            style = AppTheme.typography.body
        )
    }
}
