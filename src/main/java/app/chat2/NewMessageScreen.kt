/*
 * Builds the Compose screen for starting a new chat or adding participants to one. The public
 * composable collects state flows from a contact-search contract and a chat-view contract. It
 * hands the private layout lambdas that read those states, plus callbacks that forward events back
 * to the contracts. The layout shows a borrower chip field (only when not editing) and an "other"
 * chip field. Below them it shows either suggested contacts or a message list, depending on
 * whether the message input is focused. Sending creates a channel; a non-null result makes it
 * active and navigates to messaging, and errors appear as snackbars.
 */
package app.chat2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import chat.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatParticipant
import com.ralmetia.snui.widget.SnuiToolbarState
import app.channels.MessageInputBar as MessageInputField
import app.messages.ChatMessageList as MessageList
import app.channels.showContactList as SuggestedContactsList
import app.channels.UserChipsField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import navigation.ScreenRoutes
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SNUIScaffoldState
import app.emptystate.SnuiScaffold
import app.emptystate.showSnuiSnackbar
import theme.SnuiTheme
import app.format.isDark
import app.avatar.BackIconButton
import app.avatar.SnuiTopAppBar
import app.chat.wiring.ChatViewContract
import app.chat.wiring.ContactSearchContract
import app.chat.wiring.addAttachmentsToMessage
import app.chat.wiring.findChannelForParticipants
import app.chat.wiring.onChannelCreated
import app.chat.wiring.onMessageFieldUpdated
import app.chat.wiring.removeSelectedAttachment
import app.chat.wiring.searchBorrowers
import app.chat.wiring.searchOthers
import app.chat.wiring.setActiveChannel

/**
 * Collects every flow it needs with collectAsState and passes lambdas like { x.value } to the
 * layout, so each value is read where the layout uses it rather than once here.
 */
@Composable
fun NewMessageScreen(
    modifier: Modifier = Modifier,
    isEditing: Boolean,
    chatNewMessageVM: ContactSearchContract,
    chatMessagingVM: ChatViewContract,
    navController: NavController,
    onEmailSupport: () -> Unit,
    onBack: () -> Unit
) {

    // Read through the by delegate, so the lambda { chatNewMessageState } returns the current
    // value each time it is called, the same as .value on the other states.
    val chatNewMessageState by chatNewMessageVM.borrowerSearchField.collectAsState()
    // The otherSearchField state becomes otherText in the layout, which the second chip field
    // shows and searches with when it gains focus.
    val borrowerSearchResults = chatNewMessageVM.otherSearchField.collectAsState()
    // The observeError state is what the layout receives as messageText for the message input bar.
    val otherSearchResults = chatMessagingVM.observeError().collectAsState()

    val borrowerList = chatNewMessageVM.selectedBorrowers.collectAsState()
    val otherList = chatNewMessageVM.selectedOthers.collectAsState()
    // searchResults becomes suggestedContacts; when it is null and the screen is not editing, the
    // second chip field is disabled.
    val otherSelectionList = chatNewMessageVM.searchResults.collectAsState()

    // The observeTyping state is passed as channel; the layout only reads the size of its users
    // list from it.
    val messageFieldState = chatMessagingVM.observeTyping().collectAsState()
    val channelState = chatMessagingVM.observeChannelTitle().collectAsState()
    // The observeUploadProgress state is passed as messages, the Flow given to the message list;
    // channelState above is passed as selectedAttachments.
    val errorState = chatMessagingVM.observeUploadProgress().collectAsState()
    // The scope is tied to this composition, so snackbar and navigation coroutines started from
    // callbacks are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // remembered so one host survives recomposition; the same instance goes to the layout's
    // scaffold, so snackbars launched here appear there.
    val snackbarHostState = remember { SnackbarHostState() }

    // Read on each recomposition and passed as a plain value, unlike the other states, which are
    // passed as lambdas.
    val attachmentsBlock = chatMessagingVM.channelState

    NewMessageLayout(
        modifier = modifier,
        isEditing = isEditing,
        borrowerText = { chatNewMessageState },
        otherText = { borrowerSearchResults.value },
        selectedBorrowers = { borrowerList.value },
        selectedOthers = { otherList.value },
        suggestedContacts = { otherSelectionList.value },
        snackbarHostState = snackbarHostState,
        searchBorrowerSuggestedContacts = chatNewMessageVM::searchBorrowers,
        searchOtherSuggestedContacts = chatNewMessageVM::searchOthers,
        onBorrowerTextChange = chatNewMessageVM::onBorrowerSearchChanged,
        onOtherTextChange = chatNewMessageVM::onOtherSearchChanged,
        removeSelectedBorrowerContact = chatNewMessageVM::removeBorrower,
        removeSelectedOtherContact = chatNewMessageVM::removeOther,
        onContactSelected = { contact ->
            // On failure, offer to contact support through the snackbar action
            chatNewMessageVM.selectContact(contact) {
                // Runs only through selectContact's failure callback; the snackbar's action
                // invokes onEmailSupport.
                coroutineScope.launch {
                    snackbarHostState.showSnuiSnackbar(
                        SNUISnackbarData(
                            SNUISnackbarDisplayData(
                                message = context.getString(R.string.chat_contact_error_message),
                                callToAction = context.getString(R.string.chat_email_support),
                                indefinite = false,
                                showLevelIcon = true,
                                snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR,
                                showCloseIcon = true
                            ),
                            onClick = onEmailSupport
                        )
                    )
                }
            }
        },
        onBack = onBack,
        onMessageFieldFocused = {
            chatMessagingVM.findChannelForParticipants(chatNewMessageVM.selectedContactIds())
        },
        channel = { messageFieldState.value },
        messages = { errorState.value },
        attachmentNetworkingInfo = attachmentsBlock,
        addAttachmentsToMessage = chatMessagingVM::addAttachmentsToMessage,
        removeSelectedAttachment = chatMessagingVM::removeSelectedAttachment,
        selectedAttachments = { channelState.value },
        messageText = { otherSearchResults.value },
        onMessageFieldUpdated = chatMessagingVM::onMessageFieldUpdated,
        onSend = {
            chatNewMessageVM.createChannel(
                { channel ->
                    if (channel != null) {
                        // A null channel falls through silently, with no navigation and no
                        // snackbar. Otherwise the channel is set active and flagged as new, and
                        // onChannelCreated runs, all before navigation is launched.
                        chatMessagingVM.setActiveChannel(channel, isNewChannel = true)
                        chatMessagingVM.onChannelCreated()
                        coroutineScope.launch(Dispatchers.Main) {
                            // popUpTo without inclusive removes back stack entries above
                            // ChannelList, so going back from Messaging returns to the channel
                            // list, not to this screen.
                            navController.navigate(ScreenRoutes.Messaging.route) {
                                popUpTo(ScreenRoutes.ChannelList.route)
                            }
                        }
                    }
                },
                { errors ->
                    coroutineScope.launch {
                        // Each error is shown in order from a single coroutine, each with the same
                        // header; an empty list shows nothing.
                        for (error in errors) {
                            snackbarHostState.showSnuiSnackbar(
                                SNUISnackbarData(
                                    SNUISnackbarDisplayData(
                                        header = context.getString(R.string.chat_send_error_title),
                                        message = error,
                                        showLevelIcon = true,
                                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR,
                                        showCloseIcon = true
                                    )
                                )
                            )
                        }
                    }
                }
            )
        }
    )
}

/**
 * Stateless layout: all state comes in as lambdas and all events go out as callbacks. The opt-in
 * covers LocalSoftwareKeyboardController.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun NewMessageLayout(
    modifier: Modifier = Modifier,
    isEditing: Boolean,
    borrowerText: () -> TextFieldValue,
    otherText: () -> TextFieldValue,
    selectedBorrowers: () -> List<ChatParticipant>,
    selectedOthers: () -> List<ChatParticipant>,
    suggestedContacts: () -> List<ChatParticipant>?,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    searchBorrowerSuggestedContacts: (String) -> Unit,
    searchOtherSuggestedContacts: (String) -> Unit,
    onBorrowerTextChange: (TextFieldValue) -> Unit,
    onOtherTextChange: (TextFieldValue) -> Unit,
    removeSelectedBorrowerContact: (ChatParticipant, Boolean) -> Unit,
    removeSelectedOtherContact: (ChatParticipant, Boolean) -> Unit,
    onContactSelected: (ChatParticipant) -> Unit,
    onBack: () -> Unit,
    onMessageFieldFocused: () -> Unit,
    channel: () -> ChatChannel?,
    messages: () -> Flow<*>,
    attachmentNetworkingInfo: ChatAttachmentNetworkingInfo,
    addAttachmentsToMessage: (List<Uri>) -> Unit,
    removeSelectedAttachment: (Uri) -> Unit,
    selectedAttachments: () -> List<Uri>,
    messageText: () -> TextFieldValue,
    onMessageFieldUpdated: (TextFieldValue) -> Unit,
    onSend: () -> Unit
) {
    // Runs on every recomposition, tinting the system bars with the theme background and choosing
    // dark icons only when that background is not dark.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
        SnuiTheme.colors.background,
        darkIcons = !SnuiTheme.colors.background.isDark()
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    // System back only calls onBack, while the toolbar back button also hides the keyboard first.
    BackHandler { onBack() }
    SnuiScaffold(
        modifier,
        SNUIScaffoldState(true, SnuiToolbarState(), snackbarHostState = snackbarHostState),
        toolbar = {
            SnuiTopAppBar(
                showDivider = true,
                navigationIcon = {
                    BackIconButton(onClick = {
                        keyboardController?.hide()
                        onBack()
                    })
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = modifier
                .background(SnuiTheme.colors.background)
                .padding(innerPadding),
        ) {
            // One interaction source per field lets the layout observe its focus, which drives the
            // searches below and the choice between the suggestions and the message list.
            val borrowerInteractionSource = remember { MutableInteractionSource() }
            val otherInteractionSource = remember { MutableInteractionSource() }
            val messageInteractionSource = remember { MutableInteractionSource() }
            val borrowerFocused = borrowerInteractionSource.collectIsFocusedAsState()
            val otherFocused = otherInteractionSource.collectIsFocusedAsState()
            val messageFieldFocused = messageInteractionSource.collectIsFocusedAsState()

            // Requesters let code move focus on first show, on the IME Next action, and after the
            // last borrower chip is removed.
            val focusBorrower = remember { FocusRequester() }
            val focusOther = remember { FocusRequester() }
            val focusMessage = remember { FocusRequester() }

            // The Unit key runs this once per composition. When editing, the borrower field is
            // never composed, so focus goes to the other field; otherwise it goes to the borrower
            // field.
            LaunchedEffect(Unit) {
                if (isEditing) {
                    focusOther.requestFocus()
                } else {
                    focusBorrower.requestFocus()
                }
            }
            // Restarts whenever focus changes but searches only on gaining focus, using the
            // current text; with empty text it searches with "".
            LaunchedEffect(borrowerFocused.value) {
                if (borrowerFocused.value) {
                    searchBorrowerSuggestedContacts(borrowerText().text)
                }
            }
            // Borrowers can only be picked when creating a chat, not when editing.
            if (!isEditing) {
                UserChipsField(
                    stringResource(R.string.chat_borrower_field_label),
                    selectedBorrowers(),
                    { borrowerText().text },
                    { onBorrowerTextChange(TextFieldValue(it)) },
                    {
                        // Computed before removal because removal changes selectedBorrowers. With
                        // chips [A], removing A leaves an empty list, so focus returns to the
                        // borrower field; with [A, B], removing A leaves [B] and focus is not
                        // requested.
                        val noneLeft = (selectedBorrowers() - it).isEmpty()
                        removeSelectedBorrowerContact(it, borrowerFocused.value)
                        if (noneLeft) {
                            focusBorrower.requestFocus()
                        }
                    },
                    Modifier.padding(horizontal = 16.dp),
                    interactionSource = borrowerInteractionSource,
                    focusRequester = focusBorrower,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusOther.requestFocus() })
                )
            }
            // Same focus-triggered search as the borrower field, using the other field's text.
            LaunchedEffect(otherFocused.value) {
                if (otherFocused.value) {
                    searchOtherSuggestedContacts(otherText().text)
                }
            }
            // The label depends on editing. && binds tighter than ||, so the field is enabled when
            // editing, or when at least one borrower is selected and suggestions are non-null. For
            // example, not editing with one borrower and null suggestions leaves it disabled.
            UserChipsField(
                stringResource(
                    if (isEditing) R.string.chat_add_participants_label else R.string.chat_other_field_label
                ),
                selectedOthers(),
                { otherText().text },
                { onOtherTextChange(TextFieldValue(it)) },
                { removeSelectedOtherContact(it, otherFocused.value) },
                Modifier.padding(horizontal = 16.dp),
                enabled = isEditing || selectedBorrowers().isNotEmpty() && suggestedContacts() != null,
                interactionSource = otherInteractionSource,
                focusRequester = focusOther,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusMessage.requestFocus() })
            )
            // While the message input has focus, the message list replaces the suggestions.
            if (messageFieldFocused.value) {
                // Keyed on both selection lists, so the lookup runs when focus is gained and again
                // whenever the selection changes while focused. It leaves composition on blur, so
                // regaining focus runs it again.
                LaunchedEffect(selectedBorrowers(), selectedOthers()) {
                    onMessageFieldFocused()
                }
                // The second argument yields the channel's user count, or null when there is no
                // channel; read-status updates are ignored.
                MessageList(
                    messages,
                    { channel()?.users?.size },
                    attachmentNetworkingInfo,
                    Modifier.weight(1f),
                    onUpdateReadStatus = {}
                )
            } else {
                // Tapping a suggestion goes to onContactSelected, which shows the error snackbar
                // if selection fails.
                SuggestedContactsList(
                    suggestedContacts(),
                    Modifier
                        .padding(start = 16.dp)
                        .weight(1f),
                    onContactSelected
                )
            }
            // Always shown. The boolean argument is true only when at least one borrower or other
            // is selected, and onSend starts channel creation.
            MessageInputField(
                messageText,
                Modifier.padding(end = 16.dp),
                messageInteractionSource,
                focusMessage,
                selectedAttachments,
                addAttachmentsToMessage,
                removeSelectedAttachment,
                { onMessageFieldUpdated(it) },
                selectedBorrowers().isNotEmpty() || selectedOthers().isNotEmpty(),
                onSend
            )
        }
    }
}
