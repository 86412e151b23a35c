/*
 * Loads the current user's borrower contexts into a list of screen items and handles picking one.
 * refreshSession queries GraphQL with the user's guid, maps the response through toSectionList
 * into result and sets loading around the call; claimBorrower and submitBorrower each run their
 * own work through baseTryLaunchDefault.
 */
package app.profile2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ScreenItem
import app.auth2.SessionRepository
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import app.graphql.BorrowerContextPickerQuery
import app.lifecycle.LiveDataFactory
import app.mapper2.toSectionList
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject

class SessionViewModel(app: Application) : SNBaseViewModel(app) {
    lateinit var sessionUtils: SessionRepository
    @Inject set
    init {
        // Fills the lateinit sessionUtils; reading it before this injection would throw.
        GlobalApplication.instance.inject(this)
    }
    var borrowerStore = AppDatabase.getInstance(app)
        private set
    val loading = MutableLiveData(false)
    private val mutableResult = LiveDataFactory.create<List<ScreenItem>>()
    val result: LiveData<List<ScreenItem>> = mutableResult
    fun refreshSession() {
        baseTryLaunchDefault {
            loading.postOrSetValue(true)
            try {
            mutableResult.postOrSetValue(
                serviceProvider
                    .graphQl()
                    .query(BorrowerContextPickerQuery(userPermissions.currentUser().guid))
                    .execute().toSectionList())
            } finally {
                // Runs even when the query or mapping throws, so loading does not stay true after
                // a failed refresh.
                loading.postOrSetValue(false)
            }
        }
    }
    fun claimBorrower(borrowerContext: ScreenItem.PropertyCard) {
        baseTryLaunchDefault {
            // Hands the card's sac to the repository as the login token.
            sessionUtils.loginWithToken(borrowerContext.sac)
        }
    }
    fun submitBorrower(borrowerContext: BorrowerContext) {
        baseTryLaunchDefault { borrowerStore.saveBorrowerContext(borrowerContext) }
    }
}
