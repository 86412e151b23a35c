/*
 * Supplies the expert list, first from a list held in memory and otherwise from the network.
 * getGroups places the cached Maybe ahead of the network Maybe and takes the first element, so the
 * network Maybe is subscribed only if the cache emits nothing. fetchGroups is still called every
 * time, so the connectivity check runs even when the cache answers. A group app queries by group
 * id, other apps query by device id, and without either the result completes empty.
 */
package app.auth2

import api.ApiClients
import app.auth.ExpertList
import app.auth.ExpertRequest
import app.ui.util.maybeOf
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupFetcher(private val application: GlobalApplication, private val serviceProvider: ApiClients) {


    /**
     * This is only filled for group apps, and only with a non-empty list.
     */
    private var cachedGroups: ExpertList? = null

    private fun fetchGroups(deviceId: String?) : Maybe<ExpertList> {

        if (!application.isConnected)
            return Maybe.error(NotConnectedException())

        // groupId is passed as both of the first two arguments.
        return if (application.appConfig.isGroupApp) {
            serviceProvider
                    .service
                    .getGroupExpertList(application.appConfig.groupId,
                            application.appConfig.groupId,
                            application.appConfig.versionName,
                            application.appConfig.appId)
        } else if (deviceId != null) {
            return serviceProvider
                    .service
                    .lookupExperts(ExpertRequest(deviceId))
        } else {
            // A non-group app with no device id completes without a value instead of failing.
            Maybe.empty()
        }
    }

    fun getGroups(deviceId: String?) : Maybe<ExpertList> {

        val cacheMaybe = cachedGroups.maybeOf()
        // The work runs on the IO scheduler and results arrive on the main thread, so the cache is
        // written in doOnSuccess on the main thread.
        val apiMaybe = fetchGroups(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { if (application.appConfig.isGroupApp) { if (it.experts.isNotEmpty()) cachedGroups = it } }


        return Maybe.concat(cacheMaybe, apiMaybe).firstElement()
    }
}
