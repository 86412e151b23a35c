/*
 * Shows an editable form for account details from an AccountInfoScreenState, with a top bar, a
 * photo header and pull-to-refresh. Each field copies its starting value from the provider into
 * local state, and that state is keyed to the provider's value, so a new value from the provider
 * replaces any local edit. Edits stay in this composable's state, since no callback here reports
 * them. Optional fields appear only when the provider's value is non-null.
 */
package app.form

import app.account2.AccountInfoScreenState
import app.R
import app.avatar.BackButton
import components.TextInput
import components.TextValueInput
import components.TopBar
import components.drawSubtitle
import app.format.PhoneNumberTransformation as NumberVisualTransformation
import util.SystemBarsColor
import app.format.isLight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The provider is called again on each read, so every field and key sees the provider's current
 * state rather than a value captured once.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun FormScreen(
  stateProvider: () -> AccountInfoScreenState,
  refresh: () -> Unit,
  onBack: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Only the number fields below use this context, to build their display transformations.
  val context = LocalContext.current

  // The key makes a changed provider value replace the local edit, e.g. if the provider's zipName
  // goes from "A" to "B", a typed "Ax" is dropped for "B".
  var zipName by rememberSaveable(stateProvider().zipName) { mutableStateOf(stateProvider().zipName) }
  var title by rememberSaveable(stateProvider().title) { mutableStateOf(stateProvider().title) }
  var jobTitle by rememberSaveable(stateProvider().jobTitle) { mutableStateOf(stateProvider().jobTitle) }
  // A null subtitle starts as an empty string, so the field state is never null even while the
  // field is hidden.
  var subtitle by rememberSaveable(stateProvider().subtitle) { mutableStateOf(stateProvider().subtitle ?: "") }
  // This is rebuilt from the string when the provider's value changes (a reset), not on an edit,
  // which keeps its cursor. It is not saveable, so only the string survives recreation.
  var jobTitleValue by remember(stateProvider().jobTitle) { mutableStateOf(TextFieldValue(jobTitle)) }
  // This holds the subtitle's editable value with its cursor, built from the subtitle string; like
  // jobTitleValue, it is not saveable.
  var phoneNumber by remember(stateProvider().subtitle) { mutableStateOf(TextFieldValue(subtitle)) }
  var website by rememberSaveable(stateProvider().website) {
    mutableStateOf(stateProvider().website)
  }
  var websiteUrl by rememberSaveable(stateProvider().websiteUrl) {
    // As with notes below, a null provider value becomes "" here, and the field is shown only when
    // that value is non-null.
    mutableStateOf(stateProvider().websiteUrl ?: "")
  }
  var notes by rememberSaveable(stateProvider().notes) {
    mutableStateOf(stateProvider().notes ?: "")
  }

  // The second argument passes whether the theme background is light.
  SystemBarsColor(Color.Transparent, AppTheme.colors.background.isLight())

  val scroll = TopAppBarDefaults.pinnedScrollBehavior()
  // A pull calls refresh, and the provider's isRefreshing decides whether the indicator stays
  // shown.
  val state = rememberPullRefreshState(stateProvider().isRefreshing, refresh)

  Scaffold(
    modifier = modifier.background(AppTheme.colors.background),
    topBar = {
      TopBar(
        title = ActionOption.screenTitle(),
        navigationIcon = {
          BackButton(
            onClick = { onBack() }
          )
        },
        scrollBehavior = scroll
      )
    }
  ) { padding ->
    Box(
      modifier = Modifier.pullRefresh(state)
    ) {
      // nestedScroll comes before verticalScroll so the column's scroll reaches the pinned top
      // bar, and the Scaffold padding is applied inside the scroll so that the content scrolls
      // along with it.
      Column(
        Modifier.nestedScroll(scroll.nestedScrollConnection).verticalScroll(rememberScrollState()).padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        drawSubtitle(
          modifier = Modifier.padding(bottom = 8.dp),
          uri = stateProvider().photo
        )

        TextInput(
          value = zipName,
          onValueChange = { zipName = it },
          icons = ActionOption.zipNameIcon(),
          singleLine = false
        )

        TextInput(
          value = title,
          onValueChange = { title = it },
          icons = ActionOption.titleIcon(),
          singleLine = false
        )

        TextValueInput(
          value = jobTitleValue,
          onValueChange = {
            // Accept digits only
            if (it.text.matches("^\\d*".toRegex())) {
              jobTitleValue = it
              // The plain string is updated as well because only it is saveable and it restores
              // the value after recreation.
              jobTitle = it.text
            }
          },
          icons = ActionOption.jobTitleIcon(),
          singleLine = false,
          visualTransformation = NumberVisualTransformation(context)
        )

        if (stateProvider().subtitle != null) {
          TextValueInput(
            value = phoneNumber,
            onValueChange = {
              if (it.text.matches("^\\d*".toRegex())) {
                phoneNumber = it
                // Mirrors the job title update, keeping the saveable subtitle string in step with
                // the displayed value.
                subtitle = it.text
              }
            },
            icons = ActionOption.subtitleIcon(),
            singleLine = false,
            visualTransformation = NumberVisualTransformation(context)
          )
        }

        TextInput(
          value = website,
          onValueChange = { website = it },
          icons = ActionOption.websiteIcon(),
          singleLine = false
        )

        if (stateProvider().notes != null) {
          TextInput(
            value = notes,
            onValueChange = { notes = it },
            icons = ActionOption.notesIcon(),
            singleLine = false
          )
        }

        if (stateProvider().org != null) {
          // onValueChange ignores input, so this field always shows the provider's org, or "" if
          // it has become null since the check.
          val org = stateProvider().org
          TextInput(
            value = org ?: "",
            onValueChange = {},
            icons = ActionOption.orgIcon(),
            singleLine = false
          )
        }

        if (stateProvider().websiteUrl != null) {
          TextInput(
            value = websiteUrl,
            onValueChange = { websiteUrl = it },
            icons = ActionOption.websiteUrlIcon(),
            singleLine = false,
            maxLines = Int.MAX_VALUE
          )
        }

        // The notice is shown only when the provider asks for it.
        if (stateProvider().showNotice) {
          Text(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            text = stringResource(R.string.form_notice),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
          )
        }
      }

      // Placed after the Column in the Box so it draws on top of the form, centered at the top.
      PullRefreshIndicator(
        refreshing = stateProvider().isRefreshing,
        state = state,
        modifier = Modifier.align(Alignment.TopCenter)
      )
    }
  }
}
