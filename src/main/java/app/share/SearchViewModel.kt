/*
 * Runs a screen where the user searches device contacts by name, phone or email and then shares by
 * text or email. Each search writes the typed value into the Compose state, cancels any running
 * lookup, queries ContactRepository off the main thread, splits contacts that have several phones
 * or emails, and publishes up to four results. submit checks the field for the chosen method, sets
 * loading, and creates a prospect through the GraphQL client using the activation code of the
 * profile or its partner. For email it then also sends the share-app mutation. All state goes
 * through getUiState and setUiState, and getProfile reads the cached profile once.
 */
package app.share

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.CreateProspectMutation
import app.graphql.ShareAppMutation
import app.graphql.ShareFlowSacSearchForPartnerQuery
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lending.EmailType
import contacts2.ContactRepository
import contacts.LOProfile
import app.profile.ProfileRepository
import app.contacts3.ShareSearchResult
import app.ui.util.StringUtils
import app.ui.util.launchDeferred
import app.ui.util.launchJob

class SearchViewModel(application: Application) : SNBaseViewModel(application) {
    @Inject lateinit var phoneContactPuller: ContactRepository
    @Inject lateinit var loProfileProvider: ProfileRepository


    /**
     * Holds the most recent search. A plain Job starts active, so the first startSearch cancels
     * this placeholder before replacing it.
     */
    private var searchJob: Job = Job()

    /**
     * Must stay above profileLazy and uiState. Property initializers run in declaration order, and
     * uiState's initializer already calls getProfile, which needs loProfileProvider to be
     * injected.
     */
    init {
        GlobalApplication.getAppComponent().inject(this)
    }

    /**
     * Kotlin's lazy caches whatever the first call returns, including null, so the profile is read
     * from the repository at most once.
     */
    private val profileLazy = lazy { loProfileProvider.getCachedProfile() }
    /**
     * The share link prefers the partner's shortUrl, then the profile's own shortUrl, then an
     * empty string.
     */
    private val uiState = mutableStateOf(
        SearchState(shareLink = getProfile()?.partner?.shortUrl ?: getProfile()?.shortUrl ?: "")
    )

    fun setShareMethod(shareMethod: ShareMethod) = setUiState(getUiState().withShareMethod(shareMethod))
    fun setTermsAccepted(value: Boolean) = setUiState(getUiState().withTermsAccepted(value))
    fun setContactsPermissionGranted(value: Boolean) = setUiState(getUiState().withContactsPermissionGranted(value))

    // Splits contacts with several phone numbers or emails into one result per entry;
    // when searching by that same field only the matching entries are kept
    private fun filterContacts(
        contacts: List<ShareSearchResult>,
        searchString: String,
        shareMethod: ShareMethod,
        searchType: SearchType
    ): List<ShareSearchResult> {
        // Example: searching by Phone for "1234", with a contact whose phone entries have second
        // values "555-1234" and "555-9999", yields one copy holding only the first entry. A Name
        // search yields two copies, one per number. Contacts with no entries for the method are
        // dropped.
        return contacts.flatMap { contact ->
            when (shareMethod) {
                ShareMethod.Text -> when {
                    contact.phones.size == 1 -> listOf(contact)
                    contact.phones.size > 1 -> contact.phones.filter {
                        it.second?.contains(searchString) == true || searchType != SearchType.Phone
                    }.map {
                        contact.copy(phones = listOf(it))
                    }
                    else -> emptyList()
                }

                ShareMethod.Email -> when {
                    contact.emails.size == 1 -> listOf(contact)
                    contact.emails.size > 1 -> contact.emails.filter {
                        it.second?.contains(searchString) == true || searchType != SearchType.Email
                    }.map {
                        contact.copy(emails = listOf(it))
                    }
                    else -> emptyList()
                }
                else -> emptyList()
            }
        }
    }

    private fun buildSearchFlow(
        searchInput: String,
        searchType: SearchType
    ): Deferred<List<ShareSearchResult>> = launchDeferred<List<ShareSearchResult>>(Dispatchers.Default, {
        // Until terms are accepted, the contacts are never queried and the search shows nothing.
        if (!getUiState().termsAccepted) return@launchDeferred emptyList()
        try {
            when (searchType) {
                SearchType.Phone -> phoneContactPuller.queryByKey(searchInput)
                SearchType.Email -> phoneContactPuller.searchByNumber(searchInput)
                SearchType.Name -> phoneContactPuller.findByName(searchInput)
            }
        } catch (e: Exception) {
            // Any lookup exception is turned into an empty result instead of reaching the search
            // job's error handler.
            emptyList()
        }
    }, {
        emptyList()
    })


    /**
     * Optional.Present sends its value even when it is null, while presentIfNotNull leaves the
     * partner guid out when there is no partner.
     */
    private suspend fun shareAppFromBorrower() {
        launchJob(Dispatchers.Default, {
            val response = getServices().apiClient.mutation(
                ShareAppMutation(
                    emailType = EmailType.SHARE_APP_FROM_BORROWER,
                    servicerGuid = Optional.Present(getProfile()?.contactId?.guid),
                    partnerGuid = Optional.presentIfNotNull(getProfile()?.partner?.contactKey?.guid),
                    email = Optional.Present(getUiState().email)
                )
            ).execute()
            // Counts as sent only when the response explicitly reports success, so missing data
            // reads as failure.
            val success: Boolean = response.data?.sendEmail?.success == true
            setUiState(getUiState().withShareResult(shareSent = success))
        }, {
            setUiState(getUiState().withShareResult(shareSent = false))
        })
    }

    /**
     * Example: with showPhoneVerification false, phoneValid is simply false and the entered phone
     * is not checked.
     */
    fun updateSearchFields(name: String? = null, phone: String? = null, email: String? = null) {
        // Entered values are only re-validated while their verification is shown
        val phoneValid = if (phone != null && getUiState().showPhoneVerification) StringUtils.isValidPhone(phone, getApplication()) else getUiState().showPhoneVerification
        val emailValid = if (email != null && getUiState().showEmailVerification) StringUtils.isValidEmail(email) else getUiState().showEmailVerification
        setUiState(
            getUiState().withSearchFields(
                name,
                phone,
                phoneValid,
                email,
                emailValid
            )
        )
    }

    fun setResults(results: List<ShareSearchResult>) = setUiState(getUiState().withResults(results))

    private fun startSearch(
        searchInput: String,
        searchType: SearchType,
        shareMethod: ShareMethod
    ) {
        // Cancelling means an older lookup is stopped at its await and cannot publish results over
        // a newer query.
        if (searchJob.isActive) searchJob.cancel()
        searchJob = launchJob(Dispatchers.IO, {
            val results = buildSearchFlow(searchInput, searchType).await()
            // The cap of four is applied after splitting, so one contact with five numbers found
            // by name fills every slot.
            val filteredResults = filterContacts(results, searchInput, shareMethod, searchType).take(4)
            setResults(filteredResults)
        }, {
            handleError(it)
        })
    }

    /**
     * The typed field is stored before the lookup starts, so the input shows at once while results
     * arrive later.
     */
    fun search(searchQuery: String, searchType: SearchType, shareMethod: ShareMethod) {
        when (searchType) {
            SearchType.Email -> updateSearchFields(email = searchQuery)
            SearchType.Phone -> updateSearchFields(phone = searchQuery)
            SearchType.Name -> updateSearchFields(name = searchQuery)
        }
        startSearch(searchQuery, searchType, shareMethod)
    }

    /**
     * Both the work block and the error block yield true, so the caller's profileLoaded check
     * passes after a failed request as well.
     */
    private suspend fun loadProfileData(): Deferred<Boolean> = withContext(Dispatchers.IO) {
        launchDeferred<Boolean>(Dispatchers.Default, {
            // Without a partner the profile's own activation code is used, otherwise the partner's is looked up
            val activationCodeId = if (getProfile()?.partner == null) {
                // With no partner, the profile's own sacID is used, or an empty string if it has
                // none.
                getProfile()?.sacID ?: ""
            } else {
                val partnerSacSearchResponse = getServices().apiClient.query(
                    ShareFlowSacSearchForPartnerQuery(id = getProfile()?.partner?.contactKey?.id ?: "")
                ).execute()
                // The partner's activation_code_id is turned into a string, and an empty string is
                // used when the response lacks it.
                partnerSacSearchResponse.data?.partner?.activation_code_id?.toString() ?: ""
            }
            // The name is split into its first word and last part. Exactly one of sentText or
            // sentEmail is true for the Text and Email methods.
            getServices().apiClient.mutation(
                CreateProspectMutation(
                    firstName = Optional.Present(StringUtils.firstWord(getUiState().name)),
                    lastName = Optional.Present(StringUtils.lastSplitPart(getUiState().name)),
                    email = Optional.Present(getUiState().email),
                    cellPhone = Optional.Present(getUiState().phone),
                    sentText = Optional.Present(getUiState().shareMethod == ShareMethod.Text),
                    sentEmail = Optional.Present(getUiState().shareMethod == ShareMethod.Email),
                    sacId = activationCodeId
                )
            ).execute()
            true
        }, {
            handleError(it)
            true // Move forward regardless of error
        })
    }

    private fun updateVerification(phone: Boolean, email: Boolean) {
        setUiState(
            getUiState().withVerification(
                phone,
                email
            )
        )
    }

    fun submit() {
        // An invalid phone only turns on phone verification, keeping the email flag, and returns
        // before loading starts or anything is sent.
        if (getUiState().shareMethod == ShareMethod.Text) {
            if (!StringUtils.isValidPhone(getUiState().phone, getApplication())) {
                updateVerification(phone = true, email = getUiState().showEmailVerification)
                return
            }
            setUiState(getUiState().withLoading(true))
            launch {
                // The state is captured before the network call. Any change made while awaiting is
                // replaced by this snapshot plus the result.
                val state = getUiState()
                val profileLoaded = loadProfileData().await()
                setUiState(state.withShareResult(profileLoaded = profileLoaded))
            }
        }
        // The email branch mirrors the text branch, but after the prospect is created it also
        // sends the share-app mutation.
        if (getUiState().shareMethod == ShareMethod.Email) {
            if (!StringUtils.isValidEmail(getUiState().email)) {
                updateVerification(phone = getUiState().showPhoneVerification, email = true)
                return
            }
            setUiState(getUiState().withLoading(true))
            launch {
                val profileLoaded = loadProfileData().await()
                // The share email is sent only after loadProfileData completes and reports true.
                if (!profileLoaded) return@launch
                shareAppFromBorrower()
            }
        }
    }

    fun getProfile(): LOProfile? = profileLazy.value
    fun getUiState(): SearchState = uiState.value

    /**
     * Every state change replaces the whole SearchState value, so Compose readers of uiState
     * recompose.
     */
    private fun setUiState(value: SearchState) {
        uiState.value = value
    }

}
