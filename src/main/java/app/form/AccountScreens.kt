/*
 * Builds the account area's Compose screens from a state snapshot and callbacks, holding no state
 * of their own. The main screen turns flags into AccountRow entries and hands a tapped row's route
 * to navigateTo. The list screens pair rememberPullRefreshState with the pullRefresh modifier and
 * a PullRefreshIndicator in one Box, so a pull calls refresh and the indicator follows
 * state.refreshing. Three private helpers are shared: AccountScaffold gives the sub-screens a top
 * bar with a back button, LinkRow draws tappable rows, and SwitchRow draws the toggles.
 */
package app.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Badge
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.account.route.AccountRoute
import app.account2.AccountMainScreenState
import app.account2.AccountQuickLinksState
import app.account2.AccountSettingsState
import app.account2.AccountStateLicense
import app.account2.CallerIdState
import app.account2.DeleteScreenState
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.avatar.button
import app.avatar.snuiAvatar
import app.ui.components.ThemedIcon
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

// The account screens of the settings graph (app.account.route.addSettingsDestinations). Each
// reads its state through a provider, so it always shows the account view model's current state.

/**
 * The account's main screen: who is signed in, and a row for each account screen the user may
 * open. Pulling down runs [refresh]; [scrollTo] is the row index the list scrolls to.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileHeaderScreen(
    stateProvider: () -> AccountMainScreenState,
    navigateTo: (Any) -> Unit,
    refresh: () -> Unit,
    scrollTo: Int = 0,
) {
    // The provider is invoked during composition, so reading state here ties this screen's
    // recomposition to the view model's state.
    val state = stateProvider()
    val listState = rememberLazyListState()
    // Keyed on scrollTo, this jumps once on first composition and again only when scrollTo
    // changes. The header is item 0, so scrollTo = 1 brings the first link row to the top.
    LaunchedEffect(scrollTo) { listState.scrollToItem(scrollTo) }
    // refresh is called when a pull is released past the threshold; the indicator stays until the
    // view model sets refreshing back to false.
    val pullRefreshState = rememberPullRefreshState(state.refreshing, refresh)
    // Rows appear in the order added. Settings and Support are always added; the others depend on
    // their flags. With every flag false the list is Settings, Support. With only
    // showNotifications true and notificationCount 3 it is Messages (badge 3), Settings, Support.
    val rows = buildList {
        if (state.showPersonalInfo) add(AccountRow(R.string.account_personal_info, AccountRoute.PersonalInfoRoute))
        // notificationCount becomes the row's badge, which LinkRow shows only when it is above 0.
        if (state.showNotifications) add(AccountRow(R.string.account_messages, AccountRoute.MessagesRoute, state.notificationCount))
        if (state.showLicenses) add(AccountRow(R.string.account_licenses, AccountRoute.LicensesRoute))
        if (state.showLinks) add(AccountRow(R.string.account_quick_links, AccountRoute.QuickLinksRoute))
        if (state.showCompensation) add(AccountRow(R.string.account_compensation, AccountRoute.CompensationRoute))
        if (state.showShare) add(AccountRow(R.string.account_share, AccountRoute.ShareRoute))
        if (state.showCalculator) add(AccountRow(R.string.account_calculator, AccountRoute.CalculatorRoute))
        if (state.showScanner) add(AccountRow(R.string.account_scanner, AccountRoute.ScannerRoute))
        if (state.showLearn) add(AccountRow(R.string.account_learn, AccountRoute.LearnRoute))
        add(AccountRow(R.string.account_settings, AccountRoute.SettingsRoute))
        add(AccountRow(R.string.account_support, AccountRoute.SupportRoute))
        if (state.showDevTools) add(AccountRow(R.string.account_dev_tools, AccountRoute.DevToolsRoute))
    }
    // The top bar has no navigation icon, unlike the sub-screens built on AccountScaffold.
    Scaffold(
        topBar = { AppTopBar(centerTitle = true, title = { Text(stringResource(R.string.account_title)) }) },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize().pullRefresh(pullRefreshState)) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // The header is one lazy item, so it scrolls away with the rows and counts as
                // index 0 for scrollTo.
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        snuiAvatar(state.avatarState)
                        Text(
                            text = state.fullName,
                            modifier = Modifier.padding(top = 12.dp),
                            style = AppTheme.typography.title,
                        )
                        Text(text = state.subtitle, color = AppColors.secondaryText, style = AppTheme.typography.caption)
                    }
                }
                // Rows have no key, so items are matched by position when the set of visible rows
                // changes.
                items(rows) { row ->
                    LinkRow(text = stringResource(row.label), count = row.count) { navigateTo(row.route) }
                }
                // An empty appVersion drops the version line altogether.
                if (state.appVersion.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(R.string.account_version, state.appVersion),
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                            color = AppColors.secondaryText,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
            // Drawn after the list inside the Box, so the indicator sits on top of the rows at the
            // top centre.
            PullRefreshIndicator(state.refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * label is a string resource id, route is what navigateTo receives on tap, and count 0 hides the
 * badge.
 */
private class AccountRow(val label: Int, val route: AccountRoute, val count: Int = 0)

/** The user's licences, one row each. Pulling down runs [refresh]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CallerIdSettingsContent(
    stateProvider: () -> CallerIdState,
    refresh: () -> Unit,
    back: () -> Unit,
) {
    val state = stateProvider()
    val pullRefreshState = rememberPullRefreshState(state.refreshing, refresh)
    AccountScaffold(stringResource(R.string.account_licenses), back) {
        Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each licence becomes a title and detail pair. An AccountStateLicense gives its
                // state name and licence; any other type shows its toString with an empty detail,
                // so only one line is drawn.
                items(state.licenses) { license ->
                    val (title, detail) = when (license) {
                        is AccountStateLicense -> license.stateName to license.stateLicense
                        else -> license.toString() to ""
                    }
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                        Text(text = title, style = AppTheme.typography.body)
                        if (detail.isNotEmpty()) {
                            Text(text = detail, color = AppColors.secondaryText, style = AppTheme.typography.caption)
                        }
                    }
                    Divider()
                }
            }
            // The empty message waits until refreshing is false, so during a load only the
            // indicator shows; it appears once a finished refresh leaves the list empty.
            if (state.licenses.isEmpty() && !state.refreshing) {
                Text(
                    text = stringResource(R.string.account_no_licenses),
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTheme.typography.body,
                )
            }
            PullRefreshIndicator(state.refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * The account settings: chat, caller ID and passcode switches, the passcode change and account
 * deletion rows, and log out. A switch that may not be turned off is locked while it is on.
 */
@Composable
fun SettingsScreen(
    stateProvider: () -> AccountSettingsState,
    back: () -> Unit,
    onEnableChat: (Any?) -> Unit,
    onEnableCallerId: (Any?) -> Unit,
    onEnablePasscode: (Any?) -> Unit,
    onLogOut: () -> Unit,
    navigateTo: (Any) -> Unit,
) {
    val state = stateProvider()
    // The snackbar host reads state.snackbarState, so messages the view model posts there show on
    // this screen.
    Scaffold(
        topBar = {
            AppTopBar(
                centerTitle = true,
                navigationIcon = { tint -> BackButton(tint, onClick = back) },
                title = { Text(stringResource(R.string.account_settings)) },
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarState) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // enabled = allowDisableChat || !isChatEnabled. Chat on with allowDisableChat false
            // gives false and locks the switch on; chat off gives true whatever the flag, so chat
            // can always be turned on.
            SwitchRow(
                text = stringResource(R.string.account_chat),
                checked = state.isChatEnabled,
                enabled = state.allowDisableChat || !state.isChatEnabled,
                onChange = onEnableChat,
            )
            // The caller ID switch is always enabled, in either position.
            SwitchRow(
                text = stringResource(R.string.account_caller_id),
                checked = state.isCallerIdEnabled,
                enabled = true,
                onChange = onEnableCallerId,
            )
            // Same lock rule as chat: an on passcode switch is disabled unless
            // allowDisablePasscode is true.
            SwitchRow(
                text = stringResource(R.string.account_passcode),
                checked = state.isPasscodeEnabled,
                enabled = state.allowDisablePasscode || !state.isPasscodeEnabled,
                onChange = onEnablePasscode,
            )
            // Changing the passcode is offered only while a passcode is on.
            if (state.isPasscodeEnabled) {
                LinkRow(text = stringResource(R.string.account_change_passcode)) { navigateTo(AccountRoute.ChangePasscodeRoute) }
            }
            LinkRow(text = stringResource(R.string.account_delete)) { navigateTo(AccountRoute.DeleteAccountRoute) }
            button(
                onClick = onLogOut,
                text = stringResource(R.string.account_log_out),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
}

/**
 * How to have the account deleted: support removes it on request, by phone or by email, in the
 * hours given.
 */
@Composable
fun QuickLinksContent(
    stateProvider: () -> DeleteScreenState,
    callSupport: () -> Unit,
    emailSupport: () -> Unit,
    back: () -> Unit,
) {
    // Each support option below is drawn only when its string is not empty; with all three empty
    // only the message remains.
    val state = stateProvider()
    AccountScaffold(stringResource(R.string.account_delete), back) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(text = stringResource(R.string.account_delete_message), style = AppTheme.typography.body)
            if (state.formattedPhone.isNotEmpty()) {
                button(onClick = callSupport, text = stringResource(R.string.account_call_support, state.formattedPhone), modifier = Modifier.fillMaxWidth())
            }
            if (state.email.isNotEmpty()) {
                // The email button passes filled = false, unlike the call button above it.
                button(onClick = emailSupport, text = stringResource(R.string.account_email_support, state.email), modifier = Modifier.fillMaxWidth(), filled = false)
            }
            if (state.supportAvailability.isNotEmpty()) {
                Text(text = state.supportAvailability, color = AppColors.secondaryText, style = AppTheme.typography.caption)
            }
        }
    }
}

/** The quick links, each opened through [openQuickLink]. Pulling down runs [refresh]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuickLinksListContent(
    stateProvider: () -> AccountQuickLinksState,
    back: () -> Unit,
    openQuickLink: (Any?) -> Unit,
    refresh: () -> Unit,
) {
    val state = stateProvider()
    val pullRefreshState = rememberPullRefreshState(state.refreshing, refresh)
    AccountScaffold(stringResource(R.string.account_quick_links), back) {
        Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keys are link ids, so rows keep their identity across refreshes; ids must be
                // unique within the list, as LazyColumn rejects duplicate keys.
                items(state.quickLinks, key = { it.id }) { link ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { openQuickLink(link) }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ThemedIcon(link.icon)
                        Text(text = link.label, modifier = Modifier.padding(start = 16.dp), style = AppTheme.typography.body)
                    }
                    Divider()
                }
            }
            // The centred spinner covers only a load with nothing yet shown; once links exist, a
            // refresh shows just the pull indicator.
            if (state.refreshing && state.quickLinks.isEmpty()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            PullRefreshIndicator(state.refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Scaffold padding is applied to a Box around content, so content that fills its size stays below
 * the top bar.
 */
@Composable
private fun AccountScaffold(title: String, back: () -> Unit, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            AppTopBar(
                centerTitle = true,
                navigationIcon = { tint -> BackButton(tint, onClick = back) },
                title = { Text(title) },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}

/**
 * Emits the row and its divider as siblings, so it relies on the enclosing Column or LazyColumn to
 * stack them.
 */
@Composable
private fun LinkRow(text: String, count: Int = 0, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, modifier = Modifier.weight(1f), style = AppTheme.typography.body)
        // A count of 0 or less shows no badge; 5 shows a badge reading "5".
        if (count > 0) {
            Badge { Text(count.toString()) }
        }
        // Every link row ends with the theme's trailing icon, with or without a badge.
        ThemedIcon(AppTheme.icons.trailing)
    }
    Divider()
}

/**
 * Holds no checked state itself: the switch moves only when the caller passes a new checked value
 * after onChange.
 */
@Composable
private fun SwitchRow(text: String, checked: Boolean, enabled: Boolean, onChange: (Any?) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, modifier = Modifier.weight(1f), style = AppTheme.typography.body)
        // Only the switch reacts to taps; the row's text is not clickable. onChange receives the
        // new checked value.
        Switch(checked = checked, onCheckedChange = { onChange(it) }, enabled = enabled)
    }
    Divider()
}
