/*
 * Loads three things for one contact screen and exposes each through read-only LiveData: the
 * profile from ProfileRepository (as contact), the contact named by contactID (as profile), and
 * the link status. refresh starts all the loads at once, and each subscription is handed to
 * addDisposable. Each failure is only logged, leaving the earlier value in place. contactID must
 * be set before refresh is called.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts2.ContactRepository2
import app.profile.LinkRepository
import app.profile.ProfileRepository
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.ContactID
import contacts.ContactType
import contacts.GetLinksRequest
import contacts.LinkResult
import contacts.AddressContact as Profile
import contacts.LOProfile as UserProfile
import javax.inject.Inject

class ContactProfileViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactsRepository: ContactRepository2

    @Inject
    lateinit var linkUtils: LinkRepository

    lateinit var contactID: ContactID

    var selectedTab: Int = 0

    init {
        // Fills the three @Inject lateinit repositories that refresh depends on.
        GlobalApplication.appComponent.inject(this)
    }

    private val profileLiveData = MutableLiveData<Profile>()

    val profile: LiveData<Profile>
        get() {
            return profileLiveData
        }

    private val contactLiveData = MutableLiveData<UserProfile>()

    val contact: LiveData<UserProfile>
        get() {
            return contactLiveData
        }

    private val linkStatusLiveData = MutableLiveData<LinkResult>()

    val linkStatus: LiveData<LinkResult>
        get() {
            return linkStatusLiveData
        }

    /**
     * forceRefresh goes to getProfile and, as merged, to loadLinks; the contact load always asks
     * for a refresh by passing true.
     */
    fun refresh(forceRefresh: Boolean) {
        val profileCall = profileProvider
            .getProfile(forceRefresh)
            .subscribe(
                { profile ->
                    contactLiveData.setValue(profile)
                },
                { error ->
                    logError(error)
                }
            )
        addDisposable(profileCall)
        // The loaded contact goes to profileLiveData, which is exposed as profile.
        val contactCall =
            contactsRepository.loadContact(contactID, true)
                .subscribe(
                    { contact ->
                        profileLiveData.setValue(contact)
                    },
                    { error ->
                        logError(error)
                    }
                )
        addDisposable(contactCall)
        // Team members get no link request: the link status is set to an empty LinkResult instead,
        // so observers still receive a value.
        if (contactID.contactType != ContactType.TEAM_MEMBER) {
            val linksCall = linkUtils
                .loadLinks(
                    GetLinksRequest(contactID, isMerged = false),
                    merged = forceRefresh
                )
                .subscribe(
                    { links ->
                        linkStatusLiveData.setValue(links)
                    },
                    { error ->
                        logError(error)
                    }
                )
            addDisposable(linksCall)
        } else {
            linkStatusLiveData.postOrSetValue(LinkResult())
        }
    }
}
