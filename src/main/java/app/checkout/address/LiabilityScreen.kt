/*
 * Shows the user's liabilities in a scaffolded list with a back button, loading placeholders and a
 * retry screen on failure. LiabilityScreen collects the view model's state and builds two
 * navigation callbacks, then hands them to DrawLiabilityBody. DrawLiabilityBody picks among the
 * error, loading and list views and renders each entry through DrawItem. Both callbacks first pass
 * the chosen liability to updateLiability, so the selection is recorded before navigation moves to
 * the address list or details route.
 */
package app.checkout.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.checkout.components.ActionButton
import app.credit2.ActionScreen
import app.ui.util.formatCurrency
import app.liability.ActionOption
import app.domain.Liability
import app.R
import app.ui.components.ThemedIcon
import app.format.clickToggle
import app.checkout.components.LiabilityPlaceholder as LoadingPlaceholder
import app.ui.theme.AppTheme
import app.avatar.AppTopBar
import app.avatar.BackButton
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute

@Composable
fun LiabilityScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    updateLiability: (Liability) -> Unit,
    modifier: Modifier = Modifier,
    onExit: () -> Unit
) {
    // collectAsState recomposes this screen whenever the view model's state emits. The value is
    // passed down as a lambda, so it is read inside the body's own scopes.
    val state = vm.state.collectAsState()
    // Selecting a liability also asks the view model to load the report only if it has none yet,
    // then opens the address list.
    val onClick = { liability: Liability ->
        updateLiability(liability)
        vm.loadReportIfEmpty()
        navController.navigate(LiabilitiesRoute.AddressListScreenRoute.routeName)
    }
    // Editing skips the report load and goes straight to the details route.
    val onEdit = { liability: Liability ->
        updateLiability(liability)
        navController.navigate(LiabilitiesRoute.DetailsRoute.routeName)
    }

    // Retry calls loadReportById rather than the conditional loadReportIfEmpty used on selection.
    DrawLiabilityBody(
        modifier = modifier,
        state = { state.value },
        onClick = onClick,
        onEdit = onEdit,
        onExit = onExit,
        onRefresh = {
            vm.loadReportById()
        }
    )
}

@Composable
private fun DrawLiabilityBody(
    modifier: Modifier = Modifier,
    state: () -> LiabilityScreenState,
    onClick: (Liability) -> Unit,
    onEdit: (Liability) -> Unit,
    onExit: () -> Unit,
    onRefresh: () -> Unit
) {
    // The back button only forwards to onExit; no navigation happens here.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(
                centerTitle = true,
                navigationIcon = {
                    BackButton(onClick = { onExit() })
                },
                title = {
                    Text(text = stringResource(R.string.liabilities_title))
                }
            )
        },
    ) {
        // When liabilities fail to load, the list is replaced by ActionScreen, whose click runs
        // onRefresh.
        if(state().failedToLoadLiabilities){
            ActionScreen(
                modifier = Modifier.padding(horizontal = 16.dp),
                onButtonClick = onRefresh
            )
        }else {
            LazyColumn(modifier = Modifier.padding(it)) {
                // Placeholders are shown while loading; otherwise the real list
                // is shown.
                if (state().isLiabilitiesLoading) {
                    // Fixed number of placeholder rows while the list is not available yet
                    items(8) {
                        LoadingPlaceholder()
                    }
                } else {
                    // Items are keyed by hashCode so LazyColumn can keep row state across list
                    // changes. Keys must be distinct, so no two listed liabilities may share a
                    // hash.
                    items(state().liabilitiesList, key = { liability -> liability.hashCode() }) { liability ->
                        DrawItem(liability, onClick, onEdit)
                    }
                }
            }
        }
    }
}



@Composable
private fun DrawItem(
    liability: Liability,
    onEdit: (Liability) -> Unit,
    onClick: (Liability) -> Unit
) {
    Column(
        modifier = Modifier
            .clickToggle(true) { onClick(liability) }
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all remaining row width, which keeps the trailing
            // icon at the end.
            Column(modifier = Modifier.weight(1f)) {
                liability.name?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.body
                    )
                }
                // Missing balance or payment amounts are formatted as 0 instead of hiding the
                // line, so this caption always appears.
                Text(
                    text = stringResource(
                        R.string.liability_amounts,
                        (liability.unpaidBalanceAmount ?: 0).formatCurrency(),
                        (liability.monthlyPaymentAmount ?: 0).formatCurrency()
                    ),
                    style = AppTheme.typography.caption
                )
                // accountStatus.value is a string resource id; it is resolved first and then
                // inserted into the liability_status template.
                liability.accountStatus?.let {
                    Text(
                        text = stringResource(R.string.liability_status, stringResource(it.value)),
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.body
                    )
                }
            }
            ThemedIcon(AppTheme.icons.trailing)
        }
        // The action button and its spacer appear only when ActionOption treats the type as
        // editable and the liability has no id. Otherwise the item ends after the row.
        if (ActionOption.isEditable(liability.liabilityType) && liability.id == null) {
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton {
                onEdit(liability)
            }
        }
    }
}
