/*
 * Drives a multi-step share wizard: begin stores the share request and the selected profile, then
 * determineStep picks the starting step from the names and contact fields already filled in.
 * nextStep follows each Step's ordered conditions, skipToEnd jumps to the completion step, and
 * goBack pops a stack of earlier steps. After each change of step or profile, updateUi recomputes
 * every VisibilityGroup from the current step and its predicate, and puts the step title into
 * statusMessage for the screen to observe. Most getters read through the shareRequest LiveData, so
 * they give null or defaults until a request is stored.
 */
package app.contacts3

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import app.auth2.UserPermissions
import app.profile.ShareController
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import res.Strings
import app.ui.util.getString2
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import app.ui.util.setValueIfChanged
import java.util.Stack

class ShareWizardViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The partner and invite predicates and resolveTitleRes read this field, and any of them
     * throws if it runs before the field is set.
     */
    lateinit var userPermissions: UserPermissions

    lateinit var shareController: ShareController

    /**
     * True only for a borrower share where the user may invite partners, partners are enabled and
     * the selected profile has no partner contact yet; from the greeting it leads to STEP_PARTNER.
     */
    private val borrowerPartnerPrompt = {
        userPermissions.canInvitePartners() && role == ContactRole.BORROWER
                && selectedProfile.value?.partnerContact == null
                && userPermissions.isFeatureEnabled("partners_enabled")
    }
    /**
     * Becomes false once the request is already linked to a partner, which skips the choice step.
     */
    private val partnerOptionVisible = {
        userPermissions.hasPartnerAccess()
                && userPermissions.isFeatureEnabled("partners_enabled")
                && !isPartnerLinked
    }
    private val partnersEnabled = {
        userPermissions.hasPartnerAccess()
                && userPermissions.isFeatureEnabled("partners_enabled")
    }
    private var stepSkipped = false

    /**
     * Each step's conditions are checked in the order written, since mapOf keeps insertion order,
     * and a null condition always matches, so it acts as the fallback. From the greeting: if the
     * partner prompt holds, go to 2; else if the partner option is visible, go to 3; else go to 4.
     */
    private val steps = listOf<Step>(
        Step(
            stepId = STEP_GREETING,
            conditions = mapOf(
                STEP_PARTNER to borrowerPartnerPrompt,
                STEP_CHOICE to partnerOptionVisible,
                STEP_DETAILS to null
            )
        ),
        Step(
            stepId = STEP_PARTNER,
            conditions = mapOf(
                STEP_CHOICE to partnerOptionVisible,
                STEP_DETAILS to null
            )
        ),
        Step(
            stepId = STEP_CHOICE,
            conditions = mapOf(
                STEP_DETAILS to null
            )
        ),
        Step(STEP_DETAILS),
        Step(STEP_COMPLETE)
    )
    /**
     * Shown on the details step only while partners are enabled for this user.
     */
    val partnerStepGroup =
        VisibilityGroup(pages = intArrayOf(STEP_DETAILS), predicate = partnersEnabled)
    val stepOneGroup = VisibilityGroup(pages = intArrayOf(STEP_GREETING))
    val stepOneGatedGroup = VisibilityGroup(
        pages = intArrayOf(STEP_GREETING),
        predicate = { userPermissions.canSendInvite() }
    )
    /**
     * visibilityGroups holds the instances created here, so assigning a new group to one of these
     * properties would leave updateUi driving the old instance.
     */
    var stepOneAltGroup = VisibilityGroup(intArrayOf(STEP_GREETING))
        private set
    var stepTwoGroup = VisibilityGroup(intArrayOf(STEP_PARTNER))
        private set
    var stepThreeGroup = VisibilityGroup(intArrayOf(STEP_CHOICE))
        private set
    var stepFourGroup = VisibilityGroup(intArrayOf(STEP_DETAILS))
        private set
    /**
     * Shown on the details step only when shareEmail, chosen by role, is not blank.
     */
    var stepFourMessageGroup = VisibilityGroup(
        intArrayOf(STEP_DETAILS),
        predicate = { shareEmail.isNotBlank() })
        private set

    var stepFiveGroup = VisibilityGroup(intArrayOf(STEP_COMPLETE))
        private set
    var stepFiveExtraGroup = VisibilityGroup(intArrayOf(STEP_COMPLETE))
        private set
    /**
     * Null until begin or determineStep runs. While it is null, updateUi changes nothing and
     * nextStep finds no step.
     */
    private var currentStep: Int? = null
    /**
     * These are the groups updateUi recomputes; a group left out of this list keeps whatever
     * visibility it last had.
     */
    private val visibilityGroups = listOf<VisibilityGroup>(
        partnerStepGroup,

        stepOneGroup,
        stepOneGatedGroup,
        stepOneAltGroup,
        stepThreeGroup,

        stepTwoGroup,

        stepFourGroup,
        stepFiveGroup,
        stepFiveExtraGroup,
        stepFourMessageGroup
    )
    private val shareRequest = MutableLiveData<ShareRequest>()
    val selectedProfile = MutableLiveData<SelectedProfile?>()
    private var userInfo = MutableLiveData<Any?>()
    val statusMessage = MutableLiveData<String?>()

    var note = ""

    /**
     * nextStep and skipToEnd push the step being left. Neither determineStep nor begin pushes onto
     * this stack or clears it.
     */
    private val stepStack = Stack<Int?>()

    init {
        GlobalApplication.appComponent().inject(this)
    }

    val shareRequestData: LiveData<ShareRequest>
        get() = shareRequest

    val selectedProfileData: LiveData<SelectedProfile?>
        get() = selectedProfile

    val userInfoData: LiveData<Any?>
        get() = userInfo

    val isAllowed: Boolean
        get() {
            // With no request stored, sharing counts as allowed.
            return shareRequest.value?.allowed ?: true
        }

    val email2: String?
        get() = shareRequest.value?.email2

    val title: String?
        get() = shareRequest.value?.title

    val isPartnerLinked: Boolean
        get() = shareRequest.value?.partnerLinked ?: false

    var firstName: String?
        get() = shareRequest.value?.firstName
        set(value) {
            shareRequest.value?.firstName = value ?: ""
        }

    val phoneNumber: String?
        get() = shareRequest.value?.phoneNumber

    /**
     * Borrower shares use email2 and partner shares use the partner contact's email; any other
     * role, or a missing value, gives an empty string.
     */
    val shareEmail: String
        get() = when (role) {
            ContactRole.BORROWER -> email2 ?: ""
            ContactRole.PARTNER -> selectedProfile.value?.partnerContact?.email ?: ""
            else -> ""
        }

    /**
     * For a borrower this is phoneNumber, for a partner the contact's primaryPhone, and otherwise
     * an empty string.
     */
    val shareName: String
        get() = when (role) {
            ContactRole.BORROWER -> phoneNumber ?: ""
            ContactRole.PARTNER -> selectedProfile?.value?.partnerContact?.primaryPhone ?: ""
            else -> ""
        }

    val role: ContactRole?
        get() = shareRequest.value?.role

    val profileAccount: AbstractContact?
        get() = selectedProfile.value?.partnerContact

    /** The recipient's last name, as the contact form fills it. */
    var lastName: String?
        get() = shareRequest.value?.lastName
        set(value) {
            shareRequest.value?.lastName = value ?: ""
        }

    /** The recipient's email, as the contact form fills it. */
    var email: String?
        get() = shareRequest.value?.email
        @JvmName("updateEmail") set(value) = setEmail(value)

    /** The recipient's phone, as the contact form fills it. */
    var phone: String?
        get() = shareRequest.value?.phone
        @JvmName("updatePhone") set(value) = setPhone(value)

    /** The note sent with the invitation. */
    var message: String
        get() = shareRequest.value?.message ?: ""
        @JvmName("updateMessage") set(value) = setMessage(value)

    /** Who receives the share: the email it is sent to. */
    val recipientId: String
        get() = shareEmail

    /** Who receives the share: the phone a text goes to. */
    val recipientName: String
        get() = shareName

    /** The partner contact the share is about, if any. */
    val selectedContact: AbstractContact.PartnerContact?
        get() = selectedProfile.value?.partnerContact

    /** A partner share sends the screenshot taken for that partner. */
    val hasPartnerScreenshot: Boolean
        get() = role == ContactRole.PARTNER && selectedContact != null

    /** Borrower invitations are recorded as prospects when the user may invite customers. */
    val isProspectTrackingEnabled: Boolean
        get() = userPermissions.canInviteCustomers()

    /**
     * The text message shared for the selected profile, as "Text message" sends it: the sharing
     * content's text for the role, else the default content's.
     */
    val shareText: LiveData<String> = selectedProfile.switchMap { selected ->
        val profile = selected?.shareItem ?: return@switchMap MutableLiveData("")
        // role is read when the content arrives, so it reflects the request at that moment. A
        // blank text for the role falls back to the default content built from the same profile.
        shareController.loadSharingContent(profile)
            .map { it.textMessage(role).ifBlank { ShareTarget.createDefault(getApplication(), profile).textMessage(role) } }
            .toFlowable().toLiveData()
    }

    /** For a partner share, the partner's details prefill the contact form. */
    val formPrefill: LiveData<SelectedProfile?> = selectedProfile.map { if (role == ContactRole.PARTNER) it else null }

    /** The title of the current step. */
    val infoText: LiveData<String?>
        get() = statusMessage

    // The views of each step, as the share screen binds them.
    val contactFormState: VisibilityGroup get() = stepOneGroup
    val messageState: VisibilityGroup get() = stepOneGatedGroup
    val continueButtonState: VisibilityGroup get() = stepOneAltGroup
    val partnerSearchState: VisibilityGroup get() = stepTwoGroup
    val mockupState: VisibilityGroup get() = stepThreeGroup
    val shareMethodsState: VisibilityGroup get() = stepFourGroup
    val screenshotOptionState: VisibilityGroup get() = partnerStepGroup
    val emailAppState: VisibilityGroup get() = stepFourMessageGroup
    val emailFormState: VisibilityGroup get() = stepFiveGroup
    val templateState: VisibilityGroup get() = stepFiveExtraGroup

    /**
     * The prospect recorded for this share: [isContact] is true for a share through an app (a text),
     * false for the email the server sends; [guid] is the prospect already recorded, if any.
     */
    fun buildProspect(isContact: Boolean, guid: String): Prospect = buildShareRequest(isContact, guid)

    /** Moves on to the email form. */
    fun showEmailForm() {
        skipToEnd()
    }

    /** Shows the email template once it has loaded. */
    fun onTemplateLoaded() {
        // Any later updateUi recomputes this group from the step: VISIBLE on STEP_COMPLETE and
        // GONE on every other step.
        stepFiveExtraGroup.setVisibility(View.VISIBLE)
    }

    fun updateSelectedProfile(selectedProfile: SelectedProfile?) = applySelectedProfile(selectedProfile)

    fun selectProfile(shareRequest: ShareRequest, selectedProfile: SelectedProfile): ShareWizardViewModel =
        begin(shareRequest, selectedProfile)

    /**
     * Borrower titles depend on canInviteCustomers. Any other role, or no stored request, gives
     * null, and updateUi then clears statusMessage.
     */
    private fun resolveTitleRes(): Int? = when (role) {
        ContactRole.BORROWER -> {
            if (userPermissions.canInviteCustomers())
                Strings.invite_customer_title
            else
                Strings.invitation_notice
        }

        ContactRole.PARTNER -> {
            Strings.invite_partner_description
        }

        else -> null
    }

    /**
     * Example: on STEP_DETAILS with partners enabled and a blank shareEmail, partnerStepGroup and
     * stepFourGroup become VISIBLE, while stepFourMessageGroup and every other group become GONE.
     */
    private fun updateUi() {
        val step = currentStep
        if (step != null) {
            for (group in visibilityGroups) {
                val predicate = group.predicate
                // A group is visible only when its pages contain the step and its predicate, if it
                // has one, holds.
                val v =
                    if (step in group.pages && (predicate == null || predicate())) View.VISIBLE else View.GONE
                group.setVisibility(v)
            }
            val resId: Int? = when (step) {
                STEP_GREETING -> resolveTitleRes()
                STEP_PARTNER -> Strings.invite_partner_title
                // On the choice step the title depends only on whether the role is partner.
                STEP_CHOICE -> when (role) {
                    ContactRole.PARTNER -> Strings.did_you_meet_partner_title
                    else -> Strings.have_you_met_borrower_title
                }

                STEP_DETAILS -> Strings.share_step_four_title
                STEP_COMPLETE -> {
                    Strings.complete_share_title
                }

                else -> resolveTitleRes()
            }
            if (resId != null) {
                setValueIfChanged(statusMessage, getString2(resId))
            } else {
                setValueIfChanged(statusMessage, null)
            }
        }
    }

    /**
     * Returns false when no earlier step is on the stack, so the caller can tell that nothing was
     * undone.
     */
    fun goBack(): Boolean {
        if (stepStack.size > 0) {
            currentStep = stepStack.pop()
            updateUi()
            return true
        }
        return false
    }

    fun nextStep() {
        val engine = steps.find {
            it.id == currentStep
        }
        // showCondition is never reassigned inside Step, so the step being left is pushed on every
        // call from a known step. With a null or unknown current step nothing is pushed and the
        // step stays as it is.
        if (engine?.showCondition?.invoke() == true) {
            stepStack.push(currentStep)
        }
        // From STEP_DETAILS or STEP_COMPLETE, resolveStep returns the same id.
        currentStep = engine?.resolveStep() ?: currentStep
        updateUi()
    }

    /**
     * Like nextStep, this pushes the step being left, so goBack from the completion step returns
     * to it. It always returns true.
     */
    fun skipToEnd(): Boolean {
        val engine = steps.find {
            it.id == currentStep
        }
        if (engine?.showCondition?.invoke() == true) {
            stepStack.push(currentStep)
        }
        stepSkipped = true
        currentStep = STEP_COMPLETE
        updateUi()

        return true
    }

    /**
     * The request is stored first because applySelectedProfile and determineStep read role and the
     * names through it. The method returns this.
     */
    fun begin(shareRequest: ShareRequest, selectedProfile: SelectedProfile): ShareWizardViewModel {
        postOrSetValue(this.shareRequest, shareRequest)
        applySelectedProfile(selectedProfile)

        determineStep()

        return this
    }

    /**
     * A profile without an account leaves userInfo as it was.
     */
    fun applySelectedProfile(selectedProfile: SelectedProfile?) {
        postOrSetValue(this.selectedProfile, selectedProfile)
        val profileAccount = selectedProfile?.account
        if (profileAccount != null) {
            setValueIfChanged(userInfo, profileAccount.info)
        }
        val partnerContact = selectedProfile?.partnerContact

        // Only a partner share copies the partner contact into the request. Changing fields in
        // place does not notify LiveData observers by itself, so reemitValue follows the copy.
        if (partnerContact != null && role == ContactRole.PARTNER) {
            setEmail(partnerContact.email)
            setPhone(partnerContact.unformattedPhone)
            firstName = partnerContact.firstName
            lastName = partnerContact.lastName

            reemitValue(shareRequest)
        }
        updateUi()
    }

    /**
     * Like the other setters here, this changes the stored request in place and notifies no
     * observer. Null becomes an empty string, and with no request stored nothing is written.
     */
    fun setEmail(email: String?) {
        shareRequest.value?.email = email ?: ""
    }

    fun setPhone(phone: String?) {
        shareRequest.value?.phone = phone ?: ""
    }

    fun setMessage(message: String?) {
        shareRequest.value?.message = message ?: ""
    }

    fun setName(name: String?) {
        shareRequest.value?.name = name ?: ""
    }

    fun determineStep() {
        // The greeting is chosen when neither a title nor a first name is filled, or when neither
        // a phone number nor email2 is filled. Example: title "Dr", a blank firstName, phoneNumber
        // "555" and a null email2 pass both checks. With no partner contact, a borrower who may
        // invite partners, and the feature on, the start is STEP_PARTNER.
        if (title.isNullOrBlank() && firstName.isNullOrBlank()) {
            currentStep = STEP_GREETING
            updateUi()
            return
        } else if (phoneNumber.isNullOrBlank() && email2.isNullOrBlank()) {
            currentStep = STEP_GREETING
            updateUi()
            return
        }
        val hasSelectedProfile = selectedProfile.value?.partnerContact != null
        val targetStep = when {
            // A partner contact leads to the choice step only while partnerOptionVisible holds;
            // otherwise the choice falls through to the borrower prompt.
            hasSelectedProfile && partnerOptionVisible() -> STEP_CHOICE
            borrowerPartnerPrompt() -> STEP_PARTNER
            else -> STEP_DETAILS
        }

        currentStep = targetStep

        updateUi()
    }

    /**
     * Clears the flag that skipToEnd sets and redraws the current step.
     */
    fun resetSkip() {
        stepSkipped = false
        updateUi()
    }

    /**
     * The two flags passed to Prospect are always opposite: sendEmail true gives true then false.
     * buildProspect passes its isContact value in as sendEmail.
     */
    fun buildShareRequest(sendEmail: Boolean, guid: String): Prospect {
        return Prospect(
            guid,
            title.orEmpty(),
            firstName.orEmpty(),
            email2.orEmpty(),
            phoneNumber.orEmpty(),
            sendEmail,
            !sendEmail,
            note
        )
    }

    /**
     * A wizard step and the ordered targets nextStep may move to from it; a null map means the
     * step has no targets.
     */
    class Step(
        private val stepId: Int, private val conditions: Map<Int, (() -> Boolean)?>? = null
    ) {
        val id: Int
            get() = stepId
        /**
         * Starts as a lambda that returns true, and nothing inside Step assigns it again.
         */
        var showCondition = { true }
            private set

        // First target whose condition is absent or holds; otherwise stays on this step.
        fun resolveStep(): Int {
            var stepId = stepId
            for ((nextStep: Int, function: (() -> Boolean)?) in conditions
                ?: emptyMap<Int, (() -> Boolean)?>()) {
                if (function != null) {
                    if (!function()) continue
                }
                val result = nextStep
                stepId = result
                break
            }
            return stepId
        }
    }

    companion object {
        /**
         * These ids are compared against VisibilityGroup.pages and Step ids, and updateUi maps
         * each one to its title.
         */
        private const val STEP_GREETING = 1
        private const val STEP_PARTNER = 2
        private const val STEP_CHOICE = 3
        private const val STEP_DETAILS = 4
        private const val STEP_COMPLETE = 5
    }

    /**
     * defaultVisibility, GONE unless given, is both the initial value and the fallback for a null
     * emission.
     */
    class VisibilityGroup(
        val pages: IntArray,
        val predicate: (() -> Boolean)? = null,
        private val defaultVisibility: Int = View.GONE
    ) {
        /**
         * Set at construction, so the group already holds its default before any view binds.
         */
        private val visibility = MutableLiveData<Int?>().also {
            it.value = defaultVisibility
        }

        fun bindView(owner: LifecycleOwner, view: View) {
            bindViews(owner, listOf(view))
        }

        fun bindViews(owner: LifecycleOwner, views: List<View>) {
            // Observing with the owner ties the binding to that lifecycle, and each bindViews call
            // adds another observer.
            visibility.observe(owner) {
                val resolved = it ?: defaultVisibility
                for (view in views) {
                    view.visibility = resolved
                }
            }
        }

        fun setVisibility(v: Int) {
            postOrSetValue(visibility, v)
        }
    }
}
