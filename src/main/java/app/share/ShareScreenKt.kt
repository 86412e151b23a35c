/*
 * Builds the share screen. Users pick SMS or email, find a contact by name, phone or email, and
 * send or copy a share link. ShareRoute reads the SearchViewModel state on every composition and
 * passes it down to the stateless ShareScreen. User actions come back up through lambdas that call
 * the view model. ShareRoute also handles the contacts permission and the one-shot effects for
 * sending an SMS or finishing an email share. The public ShareScreen overload at the end only
 * renames its callbacks and forwards them to ShareRoute.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import app.format.testId
import app.avatar.BackNavigationButton
import app.avatar.ConfigManager
import app.avatar.IconTextButton
import app.channels.LoadingIndicator
import app.avatar.PrimaryButton
import app.avatar.SnuiRadioButtonState
import app.avatar.SnuiRadioGroup
import app.avatar.SnuiTopAppBar
import app.ui.util.findActivity
import app.ui.util.showToast
import app.ui.util.toUri
import app.graphql.ResourceIds

/**
 * Emits the title and the radio group straight into the caller's Column, so that Column's spacing
 * also separates these two. Each radio key must exactly match a ShareMethod constant name, because
 * the click handler converts the key with valueOf, which throws IllegalArgumentException for an
 * unknown name.
 */
@Composable
private fun ShareTypeSection(
    method: ShareMethod,
    onMethodSelected: (ShareMethod) -> Unit
) {
    Text(
        text = stringResource(ResourceIds.shareAppTitle),
        modifier = Modifier.testId("Share App: Share Text"),
        color = AppTheme.colors.primary,
        style = AppTheme.typography.titleMedium,
    )
    // Icons and strings are read here, not inside remember below, because remember's calculation
    // lambda is not composable and cannot call stringResource.
    val smsIcon = AppTheme.icons.sms
    val textStr = stringResource(ResourceIds.textOption)
    val emailIcon = AppTheme.icons.email
    val emailStr = stringResource(ResourceIds.emailOption)
    // remember has no keys, so the selection comes from method only on first composition. Later
    // changes to method from outside do not change which button is shown as selected. When method
    // is None, neither button starts selected.
    var buttonsStates by remember {
        mutableStateOf(
            listOf(
                SnuiRadioButtonState(
                    key = "Text",
                    name = textStr,
                    leadingIcon = smsIcon,
                    isSelected = method == ShareMethod.Text,
                ),
                SnuiRadioButtonState(
                    key = "Email",
                    name = emailStr,
                    leadingIcon = emailIcon,
                    isSelected = method == ShareMethod.Email,
                ),
            ),
        )
    }

    // The list is rebuilt in the same order. The entry whose key matches is replaced by
    // clickedItem as the group delivered it, and every other entry is copied with isSelected
    // false. Reassigning the state triggers recomposition.
    SnuiRadioGroup(
        items = buttonsStates,
        onItemClick = { clickedItem ->
            // Create a new list with the updated selection state
            buttonsStates = buttonsStates.map { button ->
                if (button.key == clickedItem.key) {
                    // Mark this one as selected
                    clickedItem
                } else {
                    // Unselect all others
                    button.copy(isSelected = false)
                }
            }

            // The item keys are the names of the share methods
            onMethodSelected(ShareMethod.valueOf(clickedItem.key))
        },
    )
}

/**
 * Stateless layout that is driven entirely by state. A scrolling form sits above a Share button
 * and settings link that stay fixed at the bottom.
 */
@Composable
private fun ShareScreen(
    state: SearchState,
    onMethodSelected: (ShareMethod) -> Unit,
    onFieldsChanged: (query: String?, phone: String?, email: String?) -> Unit,
    onSearch: (query: String?, type: SearchType, method: ShareMethod) -> Unit,
    onClearResults: () -> Unit,
    onSubmit: () -> Unit,
    onSettingsClick: () -> Unit,
    onBackPress: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Each flag is keyed on state.type and state.results, so it resets whenever either changes. It
    // starts true only for the field matching the search type, and only if that search returned
    // results. For example, a Phone search returning 2 results gives phoneSelected true and the
    // other two false. The setters let an input change its flag locally until the next type or
    // results change.
    val (nameSelected, setNameSelected) = remember(state.type, state.results) {
        mutableStateOf(state.type == SearchType.Name && state.results.isNotEmpty())
    }
    val (phoneSelected, setPhoneSelected) = remember(state.type, state.results) {
        mutableStateOf(state.type == SearchType.Phone && state.results.isNotEmpty())
    }
    val (emailSelected, setEmailSelected) = remember(state.type, state.results) {
        mutableStateOf(state.type == SearchType.Email && state.results.isNotEmpty())
    }
    val scrollState = rememberScrollState()

    Scaffold(
        // Tapping outside the inputs clears the focus
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { focusManager.clearFocus() }
            .padding(WindowInsets.systemBars.asPaddingValues()),
        topBar = {
            SnuiTopAppBar(
                showDivider = true,
                navigationIcon = { tint ->
                    BackNavigationButton(tint) { onBackPress() }
                },
                title = {},
            )
        },
    ) { innerPadding ->
        if (state.isLoading) {
            // Shown while state.isLoading is true. It is drawn alongside the form, not in place of
            // it, so the inputs stay composed during loading.
            LoadingIndicator(progress = null)
        }
        // Only the inner scrolling column takes weight(1f). The settings section below therefore
        // keeps its natural height at the bottom, and the form takes the remaining space.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(bottom = 12.dp),
        ) {
            // spacedBy(16.dp) puts 16dp between every direct child. That includes the separate
            // nodes that ShareTypeSection and ShareLinkBox emit without a wrapper.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                ShareTypeSection(
                    method = state.method,
                    onMethodSelected = onMethodSelected,
                )
                // The inputs appear only after a method has been chosen. While the method is
                // ShareMethod.None, only the method picker, the link box and the bottom section
                // are shown.
                AnimatedVisibility(visible = state.method != ShareMethod.None) {
                    Column {
                        // The name field is always shown. The second field depends on the method:
                        // Email shows the email input, and any other visible method shows the
                        // phone input.
                        NameInput(
                            state.query,
                            nameSelected,
                            state.results,
                            state.method,
                            focusManager,
                            onSearch,
                            onClearResults,
                            setNameSelected,
                            onFieldsChanged,
                        )
                        // The Email branch passes state.emailSent, and the phone branch passes
                        // state.termsAccepted in the same position.
                        if (state.method == ShareMethod.Email) {
                            EmailInput(
                                state.query,
                                state.email,
                                state.emailSent,
                                emailSelected,
                                state.results,
                                focusManager,
                                keyboardController,
                                onSearch,
                                onClearResults,
                                setEmailSelected,
                                onFieldsChanged,
                            )
                        } else {
                            PhoneInput(
                                state.query,
                                state.phone,
                                state.termsAccepted,
                                phoneSelected,
                                state.results,
                                focusManager,
                                keyboardController,
                                onSearch,
                                onClearResults,
                                setPhoneSelected,
                                onFieldsChanged,
                            )
                        }
                    }
                }
                // Combined with the column's 16dp spacing on each side, this gives a 16 + 32 + 16
                // = 64dp gap above the link label.
                Spacer(modifier = Modifier.height(32.dp))
                ShareLinkBox(text = state.link)
            }
            // Placed outside the scrolling column so it stays on screen. The phone number goes in
            // as info and the email as type, and together with method these decide whether Share
            // is enabled.
            ShareSettingsSection(
                method = state.method,
                info = state.phone,
                type = state.email,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                onEmailClick = onSubmit,
                onSettingsClick = onSettingsClick,
            )
        }
    }
}

/**
 * Connects the view model to the UI. It requests the contacts permission, runs the SMS or email
 * completion effects when the state flags are set, and turns callbacks into view model calls.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShareRoute(
    viewModel: SearchViewModel = viewModel(),
    settingsButtonClick: () -> Unit,
    onBackPress: () -> Unit,
    emailSent: () -> Unit,
) {
    val permissionState = rememberPermissionState("android.permission.READ_CONTACTS")
    // State is read again on every recomposition, so all the branches below react to the latest
    // flags.
    val state = viewModel.getUiState()

    // The contactsPermissionGranted check stops the view model from being told the same thing
    // again on every recomposition once the grant is recorded.
    if (permissionState.status == PermissionStatus.Granted) {
        if (!state.contactsPermissionGranted) {
            viewModel.setContactsPermissionGranted(true)
        }
    } else {
        // Keyed on Unit, so the request runs once each time this branch enters composition. Any
        // recomposition while the permission is still not granted does not prompt again.
        LaunchedEffect(Unit) { permissionState.launchPermissionRequest() }
    }

    if (state.showTextShare) {
        val ctx = LocalContext.current
        // This runs once each time showTextShare becomes set, not on every recomposition.
        LaunchedEffect(Unit) {
            // SENDTO with an smsto: URI targets SMS apps. The phone number is also put in the
            // sms_to and address extras for apps that read it from there.
            val intent = Intent("android.intent.action.SENDTO")
            intent.data = ("smsto:" + state.phone).toUri()
            // The message is filled in with the profile's details name, falling back to the
            // profile's own name. Either can be null.
            val message = ctx.getString(
                ResourceIds.smsBody,
                viewModel.getProfile()?.details?.name ?: viewModel.getProfile()?.name,
            )
            intent.putExtra("sms_to", state.phone)
            intent.putExtra("address", state.phone)
            intent.putExtra("sms_body", message)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when ctx is not an Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The screen closes only after the SMS app has launched. If no app handles the intent,
            // a toast is shown and the user stays on the screen.
            try {
                ctx.startActivity(intent)
                onBackPress()
            } catch (e: ActivityNotFoundException) {
                ctx.showToast("No activity found")
            }
        }
    }

    if (state.showEmailShare) {
        // Runs once when showEmailShare becomes true. It reports the sent email before navigating
        // back.
        LaunchedEffect(Unit) {
            emailSent()
            onBackPress()
        }
    }

    val onItemSelected = { method: ShareMethod -> viewModel.setShareMethod(method) }
    val onFieldsChanged = { query: String?, phone: String?, email: String? ->
        viewModel.updateSearchFields(query, phone, email)
    }
    // A null query is passed to search as an empty string.
    val onSearch = { info: String?, type: SearchType, method: ShareMethod ->
        viewModel.search(info.orEmpty(), type, method)
    }
    // An empty list changes state.results. That also resets the remembered name, phone and email
    // selection flags in ShareScreen, since they are keyed on results.
    val onClearResults = { viewModel.setResults(emptyList()) }
    val onSubmit = { viewModel.submit() }
    ShareScreen(
        state = state,
        onMethodSelected = onItemSelected,
        onFieldsChanged = onFieldsChanged,
        onSearch = onSearch,
        onClearResults = onClearResults,
        onSubmit = onSubmit,
        onSettingsClick = settingsButtonClick,
        onBackPress = onBackPress,
    )
}

/**
 * Holds the Share button and an underlined "share settings" link. Both callbacks come from
 * ShareRoute.
 */
@Composable
private fun ShareSettingsSection(
    method: ShareMethod,
    info: String,
    type: String,
    modifier: Modifier = Modifier,
    onEmailClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // && binds tighter than ||, so this is (Email and email not blank) or (Text and phone not
        // blank). For example, method Text with info "555" and type "" gives true, and method None
        // always gives false.
        val isSettingShotActive = method == ShareMethod.Email && !type.isBlank() || method == ShareMethod.Text && !info.isBlank()
        PrimaryButton(
            onClick = { onEmailClick() },
            text = stringResource(ResourceIds.shareButton),
            enabled = isSettingShotActive,
            size = ConfigManager.FULLSCREEN,
        )
        // width(IntrinsicSize.Max) sizes the Box to the text's width plus padding, so the
        // full-width Divider becomes an underline exactly as wide as the label.
        Box(
            modifier = Modifier
                .clickable { onSettingsClick() }
                .width(IntrinsicSize.Max)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        ) {
            Text(
                text = stringResource(ResourceIds.shareSettings),
                modifier = Modifier.testId("Button: Share Settings"),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.labelLarge,
            )
            Divider(
                modifier = Modifier.align(Alignment.BottomStart),
                color = AppColors.outline,
            )
        }
    }
}

/**
 * Shows the shareable link on one line, with an ellipsis if it is too long, next to a button that
 * opens the system share sheet with the link as plain text.
 */
@Composable
private fun ShareLinkBox(
    text: String,
) {
    val context = LocalContext.current
    val innerLabel = AppTheme.typography.bodySmall
    Text(
        text = stringResource(ResourceIds.shareLinkLabel),
        modifier = Modifier.testId("Share App: Share Link Box Text"),
        color = AppColors.surfaceVariant,
        style = innerLabel,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(AppColors.surface)
            .border(
                width = 1.dp,
                color = AppColors.outline,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row {
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        end = 8.dp,
                    )
                    .align(Alignment.CenterVertically)
                    .testId("Shareable Link"),
                color = AppColors.surfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall,
            )
            // drawBehind comes after background, so the 1dp outline line is painted over the
            // button's background on its left edge. That line separates the button from the link
            // text.
            IconTextButton(
                icon = ImageVector.vectorResource(AppTheme.icons.share.drawableRes),
                text = stringResource(ResourceIds.shareAction),
                modifier = Modifier
                    .background(AppTheme.colors.buttonBackground)
                    .drawBehind(DrawBehindLine)
                    .padding(
                        start = 8.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    ),
                onClick = {
                    val activity = context.findActivity()
                    if (activity != null) {
                        // If findActivity returns null, the click does nothing. createChooser with
                        // a null title uses the system's default chooser title.
                        val intent = Intent("android.intent.action.SEND")
                        intent.putExtra("android.intent.extra.TEXT", text)
                        intent.type = "text/plain"
                        activity.startActivity(Intent.createChooser(intent, null))
                    }
                },
            )
        }
    }
    // This spacer is emitted into the caller's Column, so the parent's 16dp spacing is added on
    // top of it.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * The share screen as the share flow's graph names it.
 */
@Composable
fun ShareScreen(navigateToSettings: () -> Unit, navigateBack: () -> Unit, emailSent: () -> Unit) =
    ShareRoute(settingsButtonClick = navigateToSettings, onBackPress = navigateBack, emailSent = emailSent)
