/*
 * Tracks CRM contact sync status in one LiveData and starts syncs. It chooses between two backends
 * by the hermes_enabled permission: with it, a GraphQL query and mutation through apolloClient;
 * without it, REST calls on serviceProvider.service. Every status outcome, including errors, ends
 * as a SyncStatus published to state.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.SessionStorage
import app.graphql.HermesSyncRequestMutation
import app.graphql.HermesSyncStatusQuery
import app.rxcall.toSingle
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import timber.log.Timber
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.ContactType
import contacts.ProviderType
import contacts.SyncStatus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lending.SnContactOwnerType
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class CrmViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.appComponent.inject(this)
    }

    @Inject
    lateinit var sessionStorage: SessionStorage

    private val state: MutableLiveData<SyncStatus> = MutableLiveData()

    fun getState(): LiveData<SyncStatus> {
        return state
    }

    /**
     * Turns an HTTP error body into a SyncStatus through errorMapperFactory. A non-HTTP error, a
     * missing body, or a body that is not JSON falls back to the generic error status.
     */
    private fun handleSurefireSyncError(e: Throwable) {
        val error = (e as? HttpException)
            ?.response()
            ?.errorBody()
            ?.string()
            ?.let {
                try {
                    SyncStatus.Companion.errorMapperFactory(JSONObject(it))
                } catch (ex: JSONException) {
                    null
                }
            }
        if (error != null) {
            state.postOrSetValue(error)
        } else {
            syncError(e)
        }
    }

    /**
     * Publishes the fixed error status and logs the cause, which may be null.
     */
    private fun syncError(e: Throwable? = null) {
        state.postOrSetValue(SyncStatus.errorStatus)
        Timber.e(e)
    }

    fun syncCrmIntegration() {
        if (userPermissions.isEnabled("hermes_enabled")) {
            // If no crm_integration string is stored, nothing is loaded and state keeps its last
            // value.
            sessionStorage.getString("crm_integration")?.let { integrationType ->
                val providerType = try {
                    // An unknown name makes valueOf throw, and that is mapped to NOT_CONFIGURED so
                    // the status query still runs.
                    ProviderType.valueOf(integrationType)
                } catch (e: Exception) {
                    ProviderType.NOT_CONFIGURED
                }
                // The query runs on Dispatchers.IO. A response without the sync fragment and any
                // thrown error both publish the generic error status.
                launchSafely(
                    context = Dispatchers.IO,
                    block = {
                        val statusRes = serviceProvider
                            .apolloClient
                            .query(HermesSyncStatusQuery())
                            .execute()
                        statusRes.data?.hermesSyncRequestQuery?.hermesSyncFragment?.let { fragment ->
                            val status = SyncStatus.combinerFactory(fragment, providerType)
                            state.postOrSetValue(status)
                        } ?: run {
                            syncError()
                        }
                    },
                    onError = {
                        syncError(it)
                    }
                )
            }
        } else {
            // Fetched on the io scheduler and delivered on the main thread. Failures go through
            // handleSurefireSyncError so that a status sent by the server in the error body is
            // kept.
            val syncCall = serviceProvider
                .service
                .getContactsSyncStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val disposable = syncCall.subscribe(
                {
                    state.postOrSetValue(it)
                },
                {
                    this@CrmViewModel.handleSurefireSyncError(it)
                }
            )
            addDisposable(disposable)
        }
    }

    /**
     * Try to force a sync for the current crm integration
     */
    fun loadProfile(): Maybe<*> {
        // Only a SERVICER contact gets a Hermes sync request, sent with the SERVICER_PROFILE owner
        // type. Other contact types get an empty Maybe that completes without a value. The
        // returned Maybe is not added to this view model's disposables.
        return if (userPermissions.isEnabled("hermes_enabled")) {
            val profile = sessionStorage.getContactId()
            if (profile.contactType == ContactType.SERVICER) {
                serviceProvider
                    .apolloClient
                    .mutation(HermesSyncRequestMutation(profile.guid, SnContactOwnerType.SERVICER_PROFILE))
                    .toSingle()
                    .toMaybe()
            } else {
                Maybe.empty<Any>()
            }
        } else {
            serviceProvider
                .service
                .triggerContactsSync()
        }
    }
}
