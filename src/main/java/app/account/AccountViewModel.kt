/*
 * Builds and holds the account screen's state as one StateFlow, filling it from the signed-in
 * profile, session storage, feature flags and preferences according to the user's role. On
 * creation it injects its dependencies, records the app version, applies any cached profile, loads
 * quick links and, for borrowers or partners, tracks the unread message count. applySession
 * chooses the data source per role; when no profile is available it hands off to requireLogin,
 * which fetches fresh data in parallel and then calls applySession again with the synced profile.
 * Toggles such as chat and caller ID write the new value to the state and persist it, and chat
 * rolls the state back if the server call fails.
 */
package app.account

import android.app.Application
import androidx.lifecycle.asFlow
import app.account2.AccountState as AccountState2
import app.account2.AccountStateLicense
import app.account2.QuickLink
import app.ui.theme.SnuiIcon
import app.auth2.ConfigManager
import app.auth2.PasscodeStorage
import app.auth2.SessionStorage
import app.chat.notifications.ChatMessageRepository
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.showSnackbar
import app.graphql.EnableChatMutation
import app.graphql.PersonalInfoQuery
import app.graphql.ResourceIds
import app.messages2.MessageRepository
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.profile.LinkRepository
import app.profile.ProfileRepository
import app.ui.util.formatPhoneNumber
import app.ui.util.getString2
import app.ui.util.launchSafely
import app.ui.util.orIfEmpty
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.AbstractContact
import contacts.LOLicense
import contacts.LinkResult
import contacts.LOProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel(app: Application) : SNBaseViewModel(app) {



    /**
     * Only this class writes the flow, and every write goes through update, which retries on
     * conflict, so the IO coroutines launched below cannot overwrite each other's changes.
     */
    private val _uiState = MutableStateFlow(AccountState2.default)
    val uiState: StateFlow<AccountState2> = _uiState.asStateFlow()

    /**
     * Stays null until applySession finds a profile; the team-member path returns before this
     * assignment, so it is never set there.
     */
    var email : String? = null
        private set

    /**
     * Pure mapping helpers with no instance state, used by updateFromSession and refreshSession.
     */
    companion object StateMapper {

        /* -------------------------------------------------
         * 1. LOLicense → AccountStateLicense 변환
         * ------------------------------------------------- */
        private fun toMember(license: LOLicense): AccountStateLicense =  AccountStateLicense(
            stateName = license.stateName,
            stateLicense = license.stateLicense
        )

        /* -------------------------------------------------
         * 2. LinkResult → List<QuickLink>
         *    기본 링크 다음에 사용자 링크
         * ------------------------------------------------- */
        private fun toMemberList(links: LinkResult): List<QuickLink> = buildList {
            // Default links always come before custom links; each id is the link type and its place,
            // unique as the list keys need. Duplicates across the two lists are
            // kept.
            links.getDefaultLinks().forEach { t ->
                add(
                    QuickLink(
                        id = "${t.code}-$size",
                        icon = SnuiIcon.Link,
                        forExternalBrowser = t.openInBrowser,
                        label = t.title ?: t.label,
                        linkUrl = t.url.orEmpty()
                    )
                )
            }
            // The size counter keeps running into the custom list, so ids go on from the defaults:
            // with two defaults the first custom link ends in "-2". A null title falls back to the
            // label, and a missing URL becomes an empty string.
            links.getCustomLinks() .forEach { t ->
                add(
                    QuickLink(
                        id = "${t.code}-$size",
                        icon = SnuiIcon.Link,
                        forExternalBrowser = t.openInBrowser,
                        label = t.title ?: t.label,
                        linkUrl = t.url.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Team members are handled before any profile lookup, so they never reach requireLogin from
     * here. A null argument means "use the cached profile", which is how init calls it.
     */
    private fun applySession(profile: LOProfile?) {
        if (userPermissions.isTeamMember()) {
            updateFromCache()
            return
        }

        // An explicitly passed profile, such as the one synced in requireLogin, takes priority
        // over the cache.
        val session = profile ?: profileProvider.getCachedProfile()
        if (session == null) {
            requireLogin()
            return
        }

        email = session.email
        // Each support field falls back to a string resource when the profile's value is empty;
        // the phone default is formatted here, while the profile's phone is used as already
        // formatted.
        _uiState.update {
            it.withDeleteScreenInfo(
                phone = session.formattedSupportPhone.ifEmpty { formatPhoneNumber(getString2(ResourceIds.support_phone_default)) },
                email = session.supportEmail.orIfEmpty { getString2(ResourceIds.support_email_default) },
                weekday = session.supportHours.orIfEmpty { getString2(ResourceIds.support_hours_default) }
            )
        }

        val partner = session.partner

        // The first matching branch wins, so a user who is both a loan officer and a partner gets
        // the loan-officer data.
        when {
            userPermissions.isLoanOfficer()       -> updateFromSession(session)
            userPermissions.isTeamMember()       -> updateFromCache()
            // A partner whose profile carries no partner contact falls through to the storage
            // branch.
            userPermissions.isPartner() && partner != null -> updateFromAccount(
                session.hasEducation, partner
            )
            else -> updateFromStorage(session.hasEducation)
        }
    }

    /**
     * Reads the keys that fetchProfile writes; a missing key becomes an empty string, and the
     * profile image is always empty on this path.
     */
    private fun updateFromStorage(hasEducation: Boolean) {
        val img = ""
        val fn  = sessionStorage.getString("first_name").orEmpty()
        val ln  = sessionStorage.getString("last_name").orEmpty()
        val ph  = sessionStorage.getString("user_phone").orEmpty()
        val em  = sessionStorage.getString("user_email").orEmpty()
        val wm  = userPermissions.isFeatureEnabled("sn_watermark_enabled")
        val cid = prefs.getFlag(BoolPref.CALLER_ID_ENABLED)
        val ps  = passcodeStore.hasPassCode()

        _uiState.update {
            it.updateProfile(
                profileImg   = img,
                firstName    = fn,
                lastName     = ln,
                phone        = ph,
                email        = em,
                canSeeCbrClt = hasEducation,
                enableWatermark      = wm,
                enableCallerId= cid,
                hasPasscode  = ps
            )
            }
    }

    /**
     * Every field comes straight from the profile, except the feature flags, the caller-ID
     * preference and the passcode state. Biometric login is offered only when the company does not
     * require authentication, hence the negation.
     */
    private fun updateFromSession(session: LOProfile) {
        _uiState.update {
            it.updateLoProfile(
                firstName         = session.firstName,
                lastName          = session.lastName,
                phone             = session.unformattedPhone,
                officeNumber      = session.unformattedOfficePhone,
                email             = session.email,
                website           = session.website,
                bio               = session.bio,
                avatarUrl         = session.profileImgUrl,
                clt               = session.license,
                licenseList       = session.loLicenses.map { t -> StateMapper.toMember(t) },
                canShowResources  = session.displayShareButton,
                canShowCalculator = session.hasCalculator,
                canScanDocs       = session.hasScanner,
                canSeeCbrClt        = session.hasEducation,
                enableCozySnapshot    = userPermissions.isFeatureEnabled("compensafe_lo_comp_snapshot"),
                enableWatermark       = userPermissions.isFeatureEnabled("sn_watermark_enabled"),
                enableChat         = userPermissions.isFeatureEnabled("chatAllowed"),
                enableBiometric   = !userPermissions.isFeatureEnabled("company_requires_authentication"),
                enableContextualChat  = userPermissions.isFeatureEnabled("chatEnabled"),
                enableCallerId = prefs.getFlag(BoolPref.CALLER_ID_ENABLED),
                hasPasscode=  passcodeStore.hasPassCode()
            )
        }
    }

    /**
     * Same shape as updateFromStorage, but the identity fields come from the partner contact
     * instead of session storage.
     */
    private fun updateFromAccount(hasEducation: Boolean, partner: AbstractContact.PartnerContact) {
        val img = partner.profileImgUrl
        val fn  = partner.firstName
        val ln  = partner.lastName
        val ph  = partner.unformattedPhone
        val em  = partner.email
        val wm  = userPermissions.isFeatureEnabled("sn_watermark_enabled")
        val cid = prefs.getFlag(BoolPref.CALLER_ID_ENABLED)
        val ps  = passcodeStore.hasPassCode()

        _uiState.update {

            it.updateProfile(
                profileImg= img,
                firstName = fn,
                lastName  = ln,
                phone     = ph,
                email     = em,
                canSeeCbrClt = hasEducation,
                enableWatermark= wm,
                enableCallerId  = cid,
                hasPasscode = ps
            )
        }
    }

    /**
     * Depends on fetchProfile having written both the user keys and the team-member keys; before
     * that first write every field is an empty string.
     */
    private fun updateFromCache() {

        val img     = sessionStorage.getString("profile_image_url").orEmpty()
        val fn      = sessionStorage.getString("first_name").orEmpty()
        val ln      = sessionStorage.getString("last_name").orEmpty()
        val ph      = sessionStorage.getString("user_phone").orEmpty()
        val em      = sessionStorage.getString("user_email").orEmpty()
        val role    =  sessionStorage.getString("team_member_role_type_formatted").orEmpty()
        val wm      = userPermissions.isFeatureEnabled("sn_watermark_enabled")
        val bio     = !userPermissions.isFeatureEnabled("company_requires_authentication")
        val cid    = prefs.getFlag(BoolPref.CALLER_ID_ENABLED)
        val ps      = passcodeStore.hasPassCode()

        _uiState.update {

            it.updateAccount(
                avatarUrl = img,
                firstName = fn,
                lastName  = ln,
                phone     = ph,
                email     = em,
                reportTo  = role,
                enableWatermark = wm,
                enableBiometric = bio,
                enableCallerId   = cid,
                hasPasscode = ps
            )
        }
    }

    /**
     * Runs on IO and only fills session storage; it returns nothing the callers use. A missing
     * data, user or team-member section skips its writes and leaves the earlier stored values in
     * place, while null fields are stored as empty strings.
     */
    private suspend fun fetchProfile() = withContext(Dispatchers.IO) {

        val response = serviceProvider.getApolloClient().query(
            PersonalInfoQuery())
            .execute()
        val sData = response.data

        sData
            ?.user
            ?.let {
                sessionStorage.putString("first_name", it.name ?: "")
                sessionStorage.putString("last_name", it.last_name ?: "")
                sessionStorage.putString("user_phone", it.unformatted_phone ?: "")
                sessionStorage.putString("user_email", it.email ?: "")
        }

        sData
            ?.team_member
            ?.let {
                sessionStorage.putString("profile_image_url", it.presigned_profile_url ?: "")
                sessionStorage.putString("team_member_role_type_formatted", it.role_type_formatted ?: "")
        }
    }

    /**
     * forceRefresh is passed on to the link loader. On success the quick links are replaced as a
     * whole; on failure the error is handled and the quick-links flag is set to false.
     */
    fun refreshSession(forceRefresh: Boolean = false) {
        launchSafely(this, Dispatchers.IO, block = {

            val links = linkUtils.loadLinksSuspend(forceRefresh = forceRefresh)
                _uiState.update { s ->
                    s.withQuickLinks(StateMapper.toMemberList(links))
                }

        }
            , onError = {
                handleError(it)
                _uiState.update { s -> s.withQuickLinksFlag(false) }
            }
        )
    }

    /**
     * The preference is written first, so any later update method that reads the flag agrees with
     * the state set here.
     */
    fun setCallerIdEnabled(enabled: Boolean) {
        prefs.setFlag(BoolPref.CALLER_ID_ENABLED, enabled)
        _uiState.update { it.withCallerIdEnabled(enabled) }
    }

    /**
     * The state changes before the server call, so the switch moves at once; both the
     * server-reported failure and the thrown-error path set it back to the opposite value.
     */
    fun enableChat(enabled: Boolean, onSuccess: () -> Unit) {
        _uiState.update { it.withChatEnabled(enabled) }
        launchSafely(this, Dispatchers.IO, block = {

            val response = serviceProvider.getApolloClient().mutation(
                EnableChatMutation(enabled))
                .execute()

            val dl = response.data?.enable_contextual_chat
            if (dl != null && dl.success) {
                // When the server reports chat as off, pending chat messages are marked read and
                // the disclaimer flag is reset to not viewed.
                if (dl.enabled == false) {
                    chatRepo.markAllAsRead {}
                    sessionStorage.putBoolean("hasViewedChatDisclaimer", false)
                }
                sessionStorage.putBoolean("chatEnabled", dl.enabled)
                // Runs inside the IO coroutine, so a caller that touches the UI must switch
                // threads itself.
                onSuccess()
            } else {
                // dl may be null here, in which case the message passed on is null too.
                handleErrorWithMessage(Throwable(), dl?.error_message)
                _uiState.update { it.withChatEnabled(!enabled) }
            }
        }
        , onError = {
                handleError(it)
                _uiState.update { it.withChatEnabled(!enabled) }
        }
        )
    }

    /**
     * onSuccess runs only if the reset completes; an exception from either the reset or onSuccess
     * itself shows an indefinite error snackbar instead.
     */
    fun clearSession(onSuccess: () -> Unit) {
        try {
            sessionChanges.reset()
            onSuccess()
        } catch (_: Exception) {
            launch(Dispatchers.IO) {
                showSnackbar(
                    uiState.value.settingsScreenState.snackbarState,
                    SNUISnackbarData(
                        SNUISnackbarDisplayData(
                            message = getString2(ResourceIds.session_clear_error),
                            indefinite = true,
                            snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR
                        )
                    )
                )
            }
        }
    }

    /**
     * Marks the account view visible before loading. The two fetches run at the same time, but the
     * storage fetch is awaited first, so the storage-based branches of applySession read the new
     * values. Loan officers skip the storage fetch, and team members pass a null profile, which
     * sends applySession down the cache path.
     */
    fun requireLogin() {
        _uiState.update {
            it.withAccountVisibility(true)
        }

        launchSafely(this, Dispatchers.IO, block = {
            val aJob = async { if (!userPermissions.isLoanOfficer()) fetchProfile() }
            val bJob = async { if (userPermissions.isTeamMember()) null else profileProvider.syncProfile(true) }

            aJob.await()
            applySession(bJob.await())

        }
        , onError = {
            handleError(it)
            _uiState.update {
                    // On failure the visibility flag set at the start is turned back off.
                    s -> s.withAccountVisibility(false)
            }
        }
        )
    }

    lateinit var messageUtils: MessageRepository
    lateinit var passcodeStore: PasscodeStorage

    /**
     * inject must run first, because every later step reads the lateinit fields. The profile is
     * then applied from cache, and quick links are loaded without forcing a refresh.
     */
    init {
        GlobalApplication.getInstance().inject(this)
        _uiState.update {
            it.withAppVersion(globalApp.getBuildInfo().getVersionName(), prefs.getFlag(BoolPref.DEV_TOOLS_ENABLED))
        }
        applySession(null)
        refreshSession(false)
        // Only borrowers and partners observe the message repository; collectLatest drops an
        // unfinished update when a newer message list arrives.
        if (userPermissions.isBorrower() || userPermissions.isPartner()) {
            launch(Dispatchers.IO) {
                messageUtils.messages.asFlow().collectLatest { c ->
                    _uiState.update {
                        it.withMainCounter(c.unreadCount)
                    }
                }
            }
        }
    }

    fun setProcessing(processing: Boolean) =
        _uiState.update {
            it.withProcessing(processing)
        }

    /**
     * The hasPasscode value in the state is not touched here; it is only read again when one of
     * the update methods runs.
     */
    fun resetPasscode() = passcodeStore.clearPassCode()

    /**
     * These fields are declared below init but have no initializers, so their position has no
     * effect on when they are set; they are filled by the inject call in init.
     */
    lateinit var linkUtils: LinkRepository
    lateinit var sessionChanges: ConfigManager
    lateinit var sessionStorage: SessionStorage
    lateinit var profileProvider: ProfileRepository
    lateinit var globalApp: GlobalApplication
    lateinit var prefs: AppPreferences
    lateinit var chatRepo: ChatMessageRepository

}
