/*
 * Drives a chat contact picker: it keeps the chosen participant ids, the chosen borrowers and
 * other contacts, the search results and two search text fields, all exposed to the UI as
 * StateFlows through ContactSearchContract. Text edits pass through filterState and, only when the
 * text really changed, into searchBorrowers or searchOthers, which run inside runSearch so that
 * only the newest search can publish. Results come from the pinned (borrower) and unpinned
 * (non-borrower) lists cached by partitionContacts or fetchTeamMembers, or else from
 * ChatRepository calls. selectContact picks a handler by participant type, and createChannel needs
 * both a non-empty selection and the currentChannel stored by an earlier selection or team fetch.
 */
package app.chat3

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ChatChannel
import app.chat.ChatParticipant
import app.chat.LoanChatParticipant
import app.chat.LoanTeamChatParticipant
import app.chat.UserChatParticipant
import app.chat.wiring.ContactSearchContract
import app.chat.wiring.searchBorrowers
import app.chat.wiring.searchOthers
import app.chat.notifications.ChatRepository
import chatdata.toChatChannel
import chatdata.toLoanChatParticipant
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import format.filterState
import app.graphql.ResourceIds
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.UserSessionStore
import app.ui.util.launchSafely

class ChatListViewModel(app: Application) : SNBaseViewModel(app),
    ContactSearchContract {

    /**
     * Thrown inside createChannel when no currentChannel is set; its error handler turns it into
     * the localized missing-channel message passed to onError.
     */
    class MissingChannelException : Exception()

    /**
     * Filled by the inject call in init, so it must not be read before init has run.
     */
    @Inject
    lateinit var chatNetworkUtils: ChatRepository

    /**
     * Mixes several kinds of id (participant ids, team members' userGuids, loanIds); it both hides
     * chosen entries from filterContacts and becomes the member list sent by createChannel.
     */
    private val selectedIds = HashSet<String>()

    private val contactsState = MutableStateFlow(emptyList<ChatParticipant>())
    override fun getSelectedOthers(): StateFlow<List<ChatParticipant>> = contactsState

    private val teamState = MutableStateFlow(emptyList<ChatParticipant>())
    override fun getSelectedBorrowers(): StateFlow<List<ChatParticipant>> = teamState

    // Null while a search is loading
    private val pendingState = MutableStateFlow<List<ChatParticipant>?>(null)
    /**
     * An empty list, as opposed to null, means no matches or a failed search, since runSearch's
     * error path publishes emptyList.
     */
    override fun getSearchResults(): StateFlow<List<ChatParticipant>?> = pendingState

    private val searchFieldState = MutableStateFlow(TextFieldValue())
    override fun getBorrowerSearchField(): StateFlow<TextFieldValue> = searchFieldState

    private val newSearchState = MutableStateFlow(TextFieldValue())
    override fun getOtherSearchField(): StateFlow<TextFieldValue> = newSearchState

    /**
     * Set by an accepted channel selection or by fetchTeamMembers, cleared by clearSelection;
     * createChannel reads its userGuid and participantGuid.
     */
    private var currentChannel: LoanChatParticipant? = null
    /**
     * Both caches are null until partitionContacts or fetchTeamMembers fills them; while non-null,
     * searches filter them locally instead of calling the network.
     */
    private var pinnedContacts: List<UserChatParticipant>? = null
    private var unpinnedContacts: List<UserChatParticipant>? = null

    /**
     * Starts as a fresh active Job, so the first runSearch simply cancels it before launching a
     * real search.
     */
    private var loadJob: Job = Job()

    init {
        GlobalApplication.appComponent.inject(this)
    }

    override fun selectedContactIds(): List<String> = selectedIds.toList()

    override fun onBorrowerSearchChanged(newTextField: TextFieldValue) {
        // Returns whether the text changed plus the state to store; the field is always updated so
        // cursor moves stick, but a search runs only on a real text change.
        val (changed, newState) = filterState(
            oldState = searchFieldState.value,
            newState = newTextField
        )
        searchFieldState.update { newState }
        if (changed) {
            searchBorrowers(newState.text, true)
        }
    }

    /**
     * Resets every selection, cache, result and field, so the next search of either kind goes to
     * the network again.
     */
    override fun clearSelection() {
        selectedIds.clear()
        teamState.update {
            emptyList()
        }
        contactsState.update {
            emptyList()
        }
        currentChannel = null
        pinnedContacts = null
        unpinnedContacts = null
        pendingState.update {
            null
        }
        searchFieldState.update { TextFieldValue() }
        newSearchState.update { TextFieldValue() }
    }

    override fun searchBorrowers(
        searchString: String,
        debounce: Boolean
    ) {
        runSearch(
            debounce = debounce
        ) {
            val cached = pinnedContacts
            // With a cached borrower list the search is local and never shows the loading state;
            // otherwise results are nulled first so the UI shows loading until the trimmed network
            // search returns.
            val results = if (cached != null) {
                filterContacts(searchString, cached)
            } else {
                pendingState.update {
                    null
                }
                chatNetworkUtils.searchBorrowers(
                    searchString.trim(),
                    {
                        handleError(it)
                    }
                )
            }
            pendingState.update { results }
        }
    }

    override fun selectContact(
        contact: ChatParticipant,
        onError: () -> Unit
    ) {
        // Checks run in order: an accepted loan channel wins, then a borrower user, then any other
        // user, then a team; a loan participant that is not accepted falls through to the later
        // checks.
        if (contact is LoanChatParticipant) {
            if (contact.isAccepted) {
                handleAcceptedChannel(
                    contact = contact,
                    onError = onError
                )
                return
            }
        }
        if (contact is UserChatParticipant) {
            if (contact.isBorrowers) {
                handleBorrowerContact(contact)
                return
            }
        }
        if (contact is UserChatParticipant) {
            handleServicerContact(contact)
        } else if (contact is LoanTeamChatParticipant) {
            handleGroupContact(contact)
        }
    }

    override fun removeOther(other: ChatParticipant, refresh: Boolean) {
        // For a manager, removing one contact clears every selected id, including those added by a
        // team selection, and empties the contact list.
        if (userPermissions.isManager()) {
            selectedIds.clear()
            contactsState.update {
                emptyList()
            }
        } else {
            selectedIds.remove(other.id)
            contactsState.update { it.filter { item -> item.id != other.id } }
        }
        if (refresh) {
            searchOthers(otherSearchField.value.text)
        }
    }

    override fun searchOthers(
        searchString: String,
        debounce: Boolean,
        userGuid: String?,
        token: String?
    ) {
        runSearch(
            debounce = debounce
        ) {
            val cached = unpinnedContacts
            // The first matching branch wins: managers always go to fetchTeamMembers, then the
            // unpinned cache is used, then a missing userGuid gives no results without any fetch.
            val results: List<ChatParticipant>? = when {
                userPermissions.isManager() -> {
                    pendingState.update {
                        null
                    }
                    fetchTeamMembers(searchString)
                }
                cached != null -> filterContacts(searchString, cached)
                userGuid == null -> {
                    emptyList()
                }
                else -> {
                    pendingState.update {
                        null
                    }
                    val prioritized = chatNetworkUtils.fetchLoanParticipants(
                        userGuid,
                        token ?: "",
                        onError = {
                            handleError(it)
                        }
                    )
                    // Fills both caches from the fetched participants, then shows only the
                    // non-borrower ones; a failed fetch partitions an empty list, leaving both
                    // caches empty but non-null.
                    partitionContacts(prioritized ?: emptyList())
                    filterContacts(searchString, unpinnedContacts ?: emptyList())
                }
            }
            pendingState.update { results }
        }
    }

    override fun onOtherSearchChanged(newTextField: TextFieldValue) {
        val (changed, newState) = filterState(
            oldState = otherSearchField.value,
            newState = newTextField
        )
        newSearchState.update { newState }
        if (changed) {
            searchOthers(newState.text, true)
        }
    }

    override fun createChannel(
        onChannelCreated: (ChatChannel?) -> Unit,
        onError: (List<String>) -> Unit
    ) {
        // Nothing happens without a selection, so no callback fires for an empty set.
        val ids = selectedIds.toList()
        if (ids.isEmpty()) {
            return
        }
        launchSafely(
            Dispatchers.IO,
            {
                val channel = currentChannel ?: throw MissingChannelException()
                val result = chatNetworkUtils.createChannel(
                    ids,
                    channel.userGuid,
                    channel.participantGuid
                )
                val errors = result?.errors
                // Errors reported by the server do not stop the flow: onChannelCreated still runs
                // afterwards, possibly with null when no channel came back.
                if (!errors.isNullOrEmpty()) {
                    onError(errors)
                }
                onChannelCreated(result?.data?.channel?.let { toChatChannel(it) })
            },
            {
                if (it is MissingChannelException) {
                    onError(listOf(app.getString(ResourceIds.missingChannelMessage)))
                } else {
                    handleError(it)
                }
            }
        )
    }

    private fun handleAcceptedChannel(
        contact: LoanChatParticipant,
        onError: () -> Unit
    ) {

        // Reset search field state
        searchFieldState.update { TextFieldValue() }
        newSearchState.update { TextFieldValue() }

        // Set contact as the only selected team participant
        teamState.update {
            listOf(contact)
        }

        launch {
            pendingState.update { null }
            val participants = chatNetworkUtils.fetchLoanParticipants(
                contact.userGuid,
                contact.participantGuid,
                !contact.isTeamChat,
                {
                    handleError(it)
                }
            )
            // An empty but non-null list reports onError; a null list (a failed fetch, already
            // given to handleError) skips it, but both cases reset the picker and reload
            // borrowers.
            if (participants != null && participants.isEmpty()) {
                onError()
            }
            if (participants.isNullOrEmpty()) {
                clearSelection()
                searchBorrowers("")
                return@launch
            }
            currentChannel = contact
            // A team chat selects every participant's userGuid and collapses the team into one
            // LoanTeamChatParticipant; e.g. loanId "42" gives the entry id "42LoanTeam", and the
            // results are emptied since the whole team is chosen.
            if (contact.isTeamChat) {
                partitionContacts(participants)
                selectedIds.addAll(participants.map { it.chatUser.userGuid })
                teamState.update {
                    listOf(
                        LoanTeamChatParticipant(
                            teamMembers = participants.map { it.chatUser },
                            name = contact.loanName,
                            // Team entries get an id distinct from the loan's own id
                            id = contact.loanId + "LoanTeam"
                        )
                    )
                }
                pendingState.update { emptyList() }
            } else {
                // A one-to-one loan chat selects the loanId and offers the loan's borrowers, minus
                // anything already selected, as the next results.
                selectedIds.add(contact.loanId)
                partitionContacts(participants)
                pendingState.update { filterContacts("", pinnedContacts ?: emptyList()) }
            }
        }
    }

    private fun handleServicerContact(contact: UserChatParticipant) {
        selectedIds.add(contact.id)
        contactsState.update {
            selectedOthers.value + listOf(contact)
        }
        newSearchState.update { TextFieldValue() }
        // Rerunning the search with the cleared text at once drops the newly chosen contact from
        // the results, because filterContacts skips selected ids.
        searchOthers("")
    }

    private fun handleBorrowerContact(contact: UserChatParticipant) {
        selectedIds.add(contact.id)
        teamState.update {
            selectedBorrowers.value + listOf(contact)
        }
        searchFieldState.update { TextFieldValue() }
        searchBorrowers("")
    }

    private fun handleGroupContact(lead: LoanTeamChatParticipant) {
        // Every member's userGuid is selected at once, so filterContacts will hide each of them
        // from later results.
        selectedIds += lead.teamMembers.map { it.userGuid }
        searchFieldState.update { TextFieldValue() }
        newSearchState.update { TextFieldValue() }
        pendingState.update { emptyList() }

        // A manager keeps the team as a single entry in the selected contacts and leaves the
        // caches and borrower list untouched.
        if (userPermissions.isManager()) {
            contactsState.update {
                listOf(
                    element = lead
                )
            }
            return
        }

        val results = lead.teamMembers.map {
            val borrower = it
            borrower.toParticipant()
        }
        // For everyone else the team is split by isBorrowers: borrowers become the selected
        // borrowers and the rest the selected contacts, replacing whatever was there.
        partitionContacts(results)

        teamState.update { pinnedContacts ?: emptyList() }
        contactsState.update { unpinnedContacts ?: emptyList() }
    }

    // Drops already selected contacts and matches the rest by name or subtitle
    private fun filterContacts(
        search: String,
        contacts: List<ChatParticipant>
    ): List<ChatParticipant> =
        contacts
            .filter { !selectedIds.contains(it.id) }
            .filter {
                // The search is trimmed and compared case-insensitively as a substring, so " ann "
                // matches the name "Joanna"; a blank search keeps every unselected contact.
                it.name.contains(search.trim(), ignoreCase = true) ||
                    it.subtitle.contains(search.trim(), ignoreCase = true)
            }

    private suspend fun fetchTeamMembers(searchText: String): List<ChatParticipant> {
        // Once anything is selected, a manager's search returns nothing.
        if (selectedIds.isNotEmpty()) {
            return emptyList()
        }
        val cached = unpinnedContacts
        if (cached != null) {
            return filterContacts(searchText, cached)
        }
        // Builds the channel from the first user emitted by the session store, fetches that user's
        // loan team, and caches both, so later manager searches filter locally.
        val channel = toLoanChatParticipant(
            UserSessionStore.getInstance(app).currentUser.first()
        )
        val contacts = chatNetworkUtils.fetchLoanTeamContacts(
            channel.userGuid,
            channel.participantGuid
        )
        currentChannel = channel
        unpinnedContacts = contacts
        return filterContacts(searchText, contacts)
    }

    private fun partitionContacts(contacts: List<UserChatParticipant>) {
        // Both caches are replaced on each call; borrowers go to pinned, everyone else to
        // unpinned.
        pinnedContacts = contacts.filter { it.isBorrowers }
        unpinnedContacts = contacts.filter { !it.isBorrowers }
    }

    override fun removeBorrower(borrower: ChatParticipant, refresh: Boolean) {
        selectedIds.remove(borrower.id)
        teamState.update { it.filter { item -> item.id != borrower.id } }
        // Removing the last borrower resets everything through clearSelection, which also empties
        // the search field, so the refresh then searches the network with empty text.
        val empty = selectedBorrowers.value.isEmpty()
        if (empty) {
            clearSelection()
        }
        if (refresh || empty) {
            searchBorrowers(borrowerSearchField.value.text)
        }
    }

    private fun runSearch(
        debounce: Boolean,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Cancelling the previous job means a stale search can never overwrite newer results; with
        // debounce, typing "a" then "ab" within 300 ms cancels the first job during its delay,
        // before it reaches the network.
        if (loadJob.isActive) {
            loadJob.cancel()
        }
        loadJob = launchSafely(
            Dispatchers.Main,
            {
                if (debounce) {
                    delay(
                        timeMillis = 300L
                    )
                }
                block()
            },
            {
                // On failure results become an empty list rather than staying null, which ends the
                // loading state before the error is passed to handleError.
                pendingState.update { emptyList() }
                handleError(it)
            }
        )
    }

}
