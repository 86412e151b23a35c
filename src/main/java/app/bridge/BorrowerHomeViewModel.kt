/*
 * Builds and publishes the home screen's navigation drawer state: a header for the current
 * borrower context, a permission-filtered list of menu entries, and the loan team's avatars.
 * refresh must run first, because it assigns the lateinit database and profile fields before
 * writing everything into a MutableStateFlow that callers read through stateFlow. An observer
 * bound to the activity rebuilds the menu entries whenever the unread message count changes.
 * updateBorrowerContext later swaps only the header. Clicks launch activities, a dialog or a
 * support email, and many of them call the caller's onComplete first.
 */
package app.bridge

import android.content.Intent
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import app.di.forms.CustomStringsLoader
import app.graphql.ResourceIds
import app.loans.HomeActivityRouter
import app.messages2.MessageRepository
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.preview3.NewLoanAppDialog2
import app.profile.ProfileRepository
import app.resources.R
import app.ui.util.isLifecycleStarted
import app.ui.util.sendSupportEmailWithResources
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.support.SupportActivity
import com.ralmetia.borrower.ui.LoanTeamBottomSheet
import com.ralmetia.compensafe.controllers.CompensafeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.devtools.DevToolsActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.snui.widget.HeaderInfo
import com.ralmetia.snui.widget.ItemInfo
import com.ralmetia.snui.widget.SnuiDrawerContentState
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactType
import contacts.LOProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class BorrowerHomeViewModel(
    private val profileProvider: ProfileRepository,
    val prefs: AppPreferences,
    val sessionStorage: SessionStorage,
    val userPermissions: UserPermissions,
    val customResources: CustomStringsLoader,
    val application: GlobalApplication,
    val myLoanActivityResolver: HomeActivityRouter,
    private val messageUtils: MessageRepository,
) {
    /**
     * Assigned by every refresh from AppDatabase.getInstance; reading it before the first refresh
     * throws UninitializedPropertyAccessException.
     */
    lateinit var borrowerContextRepository: AppDatabase
    private val mutableState = MutableStateFlow(SnuiDrawerContentState())
    /**
     * Set by refresh and read later by the support click and the loan team list, so those must not
     * run before refresh.
     */
    lateinit var profile: LOProfile
    /**
     * The same flow as mutableState, typed read-only so callers cannot push state themselves.
     */
    val stateFlow: StateFlow<SnuiDrawerContentState> = mutableState

    suspend fun refresh(
        activity: SNAppCompatActivity,
        modifier: Modifier = Modifier,
        onComplete: (() -> Unit)? = null,
    ) {
        // Read once per refresh and used both for the header text and for whether loan team
        // avatars are shown.
        val hasRefresh = userPermissions.hasPermission("borrower_home_page_refresh")
        borrowerContextRepository = AppDatabase.getInstance(application)
        // Without a cached profile, a bare LOProfile with a servicer ContactID stands in, so later
        // reads of profile never hit an uninitialized field.
        profile = profileProvider.getCachedProfile() ?: LOProfile(
            ContactID(ContactType.SERVICER),
        )
        // Only borrowers with the loan_context permission get a header; everyone else gets null.
        val borrowerContextDrawerInfo = if (userPermissions.isBorrower() &&
            userPermissions.hasPermission("loan_context")
        ) {
            // first() suspends until the database flow emits once and uses only that value; later
            // context changes arrive through updateBorrowerContext.
            buildLoanItem(
                borrowerContextRepository.observeBorrowerContext().first(),
                hasRefresh,
                activity,
                onComplete,
            )
        } else {
            null
        }
        // The first build uses a badge count of 0. The observer below rebuilds the items once the
        // unread count is known, and the last update keeps them when it already ran.
        var badgeCount = 0
        // The items need a non-null callback, so the nullable onComplete is wrapped in a lambda
        // that skips it when absent.
        val menuItems = buildMenuItems(activity, badgeCount) { onComplete?.invoke() }
        messageUtils.refreshMessages()
        // Rebuild the drawer items whenever the unread message count changes
        messageUtils.messages.observe(
            activity,
            Observer { messages ->
                badgeCount = messages.unreadCount
                mutableState.update {
                    it.copy(
                        drawerItems = buildMenuItems(activity, badgeCount) { onComplete?.invoke() },
                    )
                }
            },
        )
        // Loan team contacts, ordered by the partner's status
        val currentContacts = lazy {
            // Runs on first read only, either for loanTeam below when hasRefresh is true or on the
            // first team click, and the list is then reused.
            val retVal = mutableListOf<AddressContact?>()
            if (userPermissions.isBorrower()) {
                // Example: with an inactive partner the order is [profile, partner, members],
                // otherwise [partner, profile, members]; a null partner is dropped at the end.
                if (profile.isPartnerInactive) {
                    retVal.add(profile)
                    retVal.add(profile.partner)
                } else if (!profile.isPartnerInactive) {
                    retVal.add(profile.partner)
                    retVal.add(profile)
                }
                profile.teamMembers.forEach {
                    // The permission is checked per member but gives the same answer each time, so
                    // either every team member is added or none is.
                    if (userPermissions.hasPermission("show_loa_on_borrower_dashboard")) {
                        retVal.add(it)
                    }
                }
            }
            // Non-borrowers always end with an empty list.
            retVal.filterNotNull().toList()
        }
        // Example: if the observer already ran with unreadCount 3, badgeCount is 3 here and its
        // list with badge 3 is kept. The team click is set even when loanTeam is empty because
        // hasRefresh is false.
        mutableState.update {
            it.copy(
                modifier = modifier,
                companyBannerUrl = profile.getEffectiveProfile().headerImgUrl,
                borrowerContextDrawerInfo = borrowerContextDrawerInfo,
                drawerItems = if (badgeCount == 0) menuItems else it.drawerItems,
                hasRefresh = hasRefresh,
                loanTeam = if (hasRefresh) currentContacts.value.toMenuItems() else emptyList(),
                loanTeamClick = {
                    onComplete?.invoke()
                    currentContacts.value.openContacts(activity)
                },
            )
        }
    }

    /**
     * Replaces only the header and leaves the menu items and loan team as they are; hasRefresh is
     * read again so the header text matches the current permission.
     */
    fun updateBorrowerContext(
        activity: SNAppCompatActivity,
        borrowerContext: BorrowerContext,
        onComplete: (() -> Unit)?,
    ) {
        val hasRefresh = userPermissions.hasPermission("borrower_home_page_refresh")
        mutableState.update {
            it.copy(
                borrowerContextDrawerInfo = buildLoanItem(
                    borrowerContext,
                    hasRefresh,
                    activity,
                    onComplete,
                ),
            )
        }
    }

    /**
     * Entries appear in a fixed order: activity feed, messages, scanner, learn, support,
     * compensafe, settings, then dev tools. Entries the user may not see are null and are dropped
     * by filterNotNull at the end.
     */
    private fun buildMenuItems(
        activity: SNAppCompatActivity,
        badgeCount: Int,
        onComplete: () -> Unit,
    ) = listOf(
        if (userPermissions.hasPermission("hasActivityFeed") && userPermissions.isLoanOfficer()) {
            // Only loan officers with hasActivityFeed see this entry, and it opens the feed with
            // fragmentNumber 1.
            ItemInfo(
                ResourceIds.F1,
                activity.getString(R.string.activity_feed),
            ) {
                activity.startActivity(
                    Intent(
                        activity,
                        ActivityFeedActivity::class.java,
                    ).putExtra("fragmentNumber", 1),
                )
            }
        } else {
            null
        },
        ItemInfo(
            ResourceIds.z,
            activity.getString(R.string.messages),
            badgeCount,
            onClick = {
                onComplete.invoke()
                activity.startActivity(
                    Intent(
                        activity,
                        MessagesActivity::class.java,
                    ),
                )
            },
        ),
        if (userPermissions.hasPermission("user_has_scanner") && userPermissions.canUseScanner()) {
            // Requires both the user_has_scanner permission and canUseScanner.
            ItemInfo(
                ResourceIds.O1,
                activity.getString(R.string.scanner_menu_string),
            ) {
                onComplete.invoke()
                activity.startActivity(
                    Intent(
                        activity,
                        ScannerMain::class.java,
                    ),
                )
            }
        } else {
            null
        },
        if (userPermissions.hasPermission("user_has_education")) {
            ItemInfo(
                ResourceIds.C,
                activity.getString(R.string.mn_mss_learn),
            ) {
                onComplete.invoke()
                activity.startActivity(
                    Intent(
                        activity,
                        EducationActivity::class.java,
                    ),
                )
            }
        } else {
            null
        },
        ItemInfo(
            ResourceIds.R1,
            activity.getString(R.string.mn_mss_support),
        ) {
            // Borrowers open SupportActivity, and anyone else composes a support email addressed
            // from profile.email, which relies on refresh having set profile.
            if (userPermissions.isBorrower()) {
                activity.startActivity(
                    Intent(
                        activity,
                        SupportActivity::class.java,
                    ),
                )
            } else {
                activity.sendSupportEmailWithResources(
                    profile.email,
                    customResources,
                    userPermissions,
                    sessionStorage,
                    application,
                    prefs,
                )
            }
        },
        if (userPermissions.hasPermission("compensafe_lo_comp_snapshot") && userPermissions.isLoanOfficer()) {
            ItemInfo(
                ResourceIds.o0,
                activity.getString(R.string.compensafe_homescreen_text),
            ) {
                activity.startActivity(
                    Intent(
                        activity,
                        CompensafeActivity::class.java,
                    ),
                )
            }
        } else {
            null
        },
        ItemInfo(
            ResourceIds.Y1,
            if (userPermissions.isSignedIn()) {
                activity.getString(R.string.prefs_screen_top)
            } else {
                activity.getString(R.string.titleAppSettings)
            },
        ) {
            onComplete.invoke()
            // Signed-in users open AppSettingsActivity under the prefs title; others open
            // RalmeTiaMain under the app settings title.
            activity.startActivity(
                Intent(
                    activity,
                    if (userPermissions.isSignedIn()) {
                        AppSettingsActivity::class.java
                    } else {
                        RalmeTiaMain::class.java
                    },
                ),
            )
        },
        *(
            if (prefs.getFlag(BoolPref.DEV_TOOLS_ENABLED)) {
                // The dev tools entry is spread into the list only when the DEV_TOOLS_ENABLED flag
                // is on.
                listOf(
                    ItemInfo(
                        ResourceIds.Y1,
                        activity.getString(R.string.devToolsMenuBtn),
                    ) {
                        onComplete()
                        activity.startActivity(
                            Intent(activity, DevToolsActivity::class.java),
                        )
                    },
                )
            } else {
                // A single null keeps the spread the same shape, and filterNotNull removes it.
                listOf(null)
            }
        ).toTypedArray(),
    ).filterNotNull()

    /**
     * Turns contacts into medium avatars for borrowers; non-borrowers get no avatars.
     */
    private fun List<AddressContact>.toMenuItems(): List<AvatarState> =
        if (userPermissions.isBorrower()) {
            map {
                AvatarState(
                    imageUrl = it.profileImgUrl,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    size = AvatarSize.Medium,
                )
            }
        } else {
            emptyList()
        }

    private fun List<AddressContact>.openContacts(activity: SNAppCompatActivity) {
        // One contact opens its profile directly, and the license flag is true only for an
        // LOProfile with company licenses.
        if (size == 1) {
            val contact = first()
            val intent = Intent(
                activity,
                ProfileActivity::class.java,
            ).apply {
                putExtra("CONTACT_ID", contact.contactKey)
                putExtra(
                    "SHOW_LICENSES",
                    contact is LOProfile && contact.hasCompanyLicenses,
                )
            }
            activity.startActivity(intent)
        } else if (size > 1 && activity.isLifecycleStarted()) {
            // With more than one contact, the team sheet is shown only while the activity is at
            // least started; an empty list does nothing.
            LoanTeamBottomSheet.show(activity.supportFragmentManager)
        }
    }

    private fun buildLoanItem(
        borrowerContext: BorrowerContext,
        hasRefresh: Boolean,
        activity: SNAppCompatActivity,
        onComplete: (() -> Unit)?,
    ): HeaderInfo {
        val itemIcon: Int
        val itemText: String
        val itemClick: () -> Unit
        // Example: hasLoan false with user_has_1003 granted gives the new-loan-app entry; hasLoan
        // true, or a missing permission, gives the context picker entry, labelled refresh or pick
        // by hasRefresh.
        if (borrowerContext.hasLoan || !userPermissions.hasPermission("user_has_1003")) {
            itemIcon = ResourceIds.s
            itemText = activity.getString(
                if (hasRefresh) {
                    R.string.borrower_context_drawer_refresh
                } else {
                    R.string.borrower_context_drawer_pick
                },
            )
            itemClick = {
                onComplete?.invoke()
                activity.startActivity(
                    Intent(activity, BorrowerContextPickerActivity::class.java)
                        .putExtra("show_back_arrow", true),
                )
            }
        } else {
            itemIcon = ResourceIds.N1
            itemText = customResources.getCustomString("new_loan_app_menu_text")
            itemClick = {
                onComplete?.invoke()
                if (borrowerContext.contextType != BorrowerContext.LoanContextType.USER) {
                    // For non-USER contexts the dialog is created only while the activity is at
                    // least started; otherwise the click does nothing beyond onComplete.
                    if (activity.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.STARTED,
                        )
                    ) {
                        NewLoanAppDialog2.create(
                            activity,
                            myLoanActivityResolver,
                        ).show()
                    }
                } else {
                    // For a USER context the router's home activity starts first and the embedded
                    // loan app is started after it, with for_multi_loan_app set.
                    activity.startActivity(
                        Intent(
                            activity,
                            myLoanActivityResolver.activityClass,
                        ),
                    )
                    activity.startActivity(
                        Intent(
                            activity,
                            EmbeddedLoanAppActivity::class.java,
                        ).putExtra("for_multi_loan_app", true),
                    )
                }
            }
        }
        // Title and subtitle come straight from the context, with the chosen icon, text and click
        // as the header's single action.
        return HeaderInfo(
            borrowerContext.title,
            borrowerContext.subtitle,
            ItemInfo(itemIcon, itemText, onClick = itemClick),
        )
    }
}
